package views.grid.utilities;

import aimv.modeling.Node;

/**
 * A median-of-three quicksort over nodes, ordered ascending by one property value.
 */
public class QuickSort
{
	/**
	 * Method entrance to the sort the particles to the grid
	 * 
	 * @param list List of particles
	 * @param property Property to order
	 * @param cutoff Analysis of break even
	 */
	public static void sort(Node[] list, String property, boolean cutoff)
	{
		if (cutoff)
		{
			// With the cutoff, ranges of 20 or fewer elements are finished with an insertion sort
			// instead of recursion.
			quickSort(list, 0, list.length - 1, 20, property);
		}
		else
		{
			quickSort(list, 0, list.length - 1, 0, property);
		}
	}
	
	/**
	 * Extracts from the particle the desired property and do sort, obeying the order crescent
	 * 
	 * @param list List of particles
	 * @param inicio index begin of sort
	 * @param fim index end of sort
	 * @param cutoff Analysis of break even
	 * @param property Propertys of mesure size
	 */
	private static void quickSort(Node[] list, int inicio, int fim, int cutoff, String property)
	{
		// With a cutoff of 0, ranges of one element end the recursion. Otherwise small ranges fall
		// to the insertion sort.
		if (inicio + cutoff < fim)
		{
			Node pivo = median3(list, inicio, fim, property);
			int i = inicio;
			int j = fim;
			while(true)
			{
				while ((i + 1 < fim) && compareTo(list[++i], pivo, property) < 0);
				while ((j - 1 >= inicio) && (compareTo(list[--j], pivo, property) > 0));
				if (i < j)
				{
					swapReferences(list, i, j);
				}
				else
				{
					break;
				}
			}
			// The pivot was parked at fim by median3, and this puts it into its final slot i.
			swapReferences(list, i, fim);
			quickSort(list, inicio, i - 1, cutoff, property);
			quickSort(list, i + 1, fim, cutoff, property);
		}
		else
		{
			if (cutoff > 0)
			{
				for(int i = inicio + 1; i <= fim; i++)
				{
					Node ref = list[i];
					int j = i;
					while((j > inicio) && (compareTo(ref, list[j - 1], property) < 0))
					{
						list[j] = list[j - 1];
						j--;
					}
					list[j] = ref;
				}
			}
			else
			{
				return;
			}
		}
	}

	/**
	 * Method that analyzes the median between three points of the vector
	 * 
	 * @param list List of particles
	 * @param inicio index begin of sort
	 * @param fim index end of sort
	 * @param property Propertys of mesure size
	 * @return Pivo median
	 */
	private static Node median3(Node[] list, int inicio, int fim, String property)
	{
		// This orders the first, middle and last elements, then moves the median to fim to serve
		// as the pivot.
		int center = (inicio + fim) / 2;
		if (compareTo(list[center], list[inicio], property) < 0)
		{
			swapReferences(list, inicio, center);
		}
		if (compareTo(list[fim], list[inicio], property) < 0)
		{
			swapReferences(list, inicio, fim);
		}
		if (compareTo(list[fim], list[center], property) < 0)
		{
			swapReferences(list, center, fim);
		}
		swapReferences(list, center, fim);
		return list[fim];
	}

	/**
	 * Swap particles within the vector
	 * 
	 * @param list List of particles
	 * @param ind1 index particle 1
	 * @param ind2 index particle 2
	 */
	private static void swapReferences(Node[] list, int ind1, int ind2)
	{
		Node tmp = list[ind1];
		list[ind1] = list[ind2];
		list[ind2] = tmp;
	}

	/**
	 * Compara duas particulas
	 * 
	 * @param node1 Particle A
	 * @param node2 Particle B
	 * @param property Propertys of mesure size
	 * @return If A{A great B}; A{equals B}; A{smaller B}
	 */
	@SuppressWarnings("unchecked")
	private static int compareTo(Node node1, Node node2, String property)
	{
		// Without nodes or a property there is nothing to compare, so they count as equal.
		if (node1 == null || node2 == null || property == null)
		{
			return 0;
		}
		Object valor1 = node1.getProperty(property);
		Object valor2 = node2.getProperty(property);
		if (valor1 instanceof Comparable && valor2 != null && valor1.getClass() == valor2.getClass())
		{
			// Both values share one comparable type here.
			return ((Comparable) valor1).compareTo(valor2);
		}
		// Missing values come first and values of different types are ordered by type name, so the
		// order stays total and the values of each type stay sorted.
		String type1 = valor1 == null ? "" : valor1.getClass().getName();
		String type2 = valor2 == null ? "" : valor2.getClass().getName();
		return type1.compareTo(type2);
	}
}
