package views.grid.utilities;

import static org.junit.jupiter.api.Assertions.assertEquals;

import aimv.modeling.Node;

import java.util.Arrays;
import java.util.Random;

import org.junit.jupiter.api.Test;

/**
 * Tests of the sort of the nodes by one property.
 */
public class QuickSortTest
{
	/**
	 * Creates nodes holding the given values under "x", null standing for no value
	 * 
	 * @param values Values
	 * @return Nodes
	 */
	private static Node[] nodes(Integer... values)
	{
		Node[] nodes = new Node[values.length];
		for (int i = 0; i < values.length; i++)
		{
			nodes[i] = new Node();
			if (values[i] != null)
			{
				nodes[i].setProperty("x", values[i]);
			}
		}
		return nodes;
	}

	/**
	 * Arrays long enough for the partition to run come out ascending, with and without the cutoff
	 */
	@Test
	public void sortsAscendingWithAndWithoutCutoff()
	{
		// The fixed seed makes every run draw the same arrays.
		Random random = new Random(7);
		for (int length = 21; length <= 200; length += 11)
		{
			for (boolean cutoff : new boolean[] { true, false })
			{
				Integer[] values = new Integer[length];
				for (int i = 0; i < length; i++)
				{
					// Values are drawn below length / 2, so every array repeats values. Length 21,
					// for example, draws from 0 to 9.
					values[i] = random.nextInt(length / 2);
				}
				Node[] nodes = nodes(values);
				QuickSort.sort(nodes, "x", cutoff);
				// There are no nulls here, so Arrays.sort gives the expected ascending order.
				Arrays.sort(values);
				for (int i = 0; i < length; i++)
				{
					// The message names the length and the cutoff of a failing case.
					assertEquals(values[i], nodes[i].getProperty("x"), "length " + length + ", cutoff " + cutoff);
				}
			}
		}
	}

	/**
	 * Nodes that lack the property, or hold it with another type, are set apart from the others,
	 * which still come out ascending
	 */
	@Test
	public void sortsNodesLackingTheProperty()
	{
		for (boolean cutoff : new boolean[] { true, false })
		{
			Node[] nodes = nodes(5, null, 3, 9, 0, 1);
			// Replaces the 0 with a String.
			nodes[4].setProperty("x", "a");
			QuickSort.sort(nodes, "x", cutoff);
			Object[] values = new Object[nodes.length];
			for (int i = 0; i < nodes.length; i++)
			{
				values[i] = nodes[i].getProperty("x");
			}
			// The node without x comes first, the Integers follow ascending, and the String comes
			// last.
			assertEquals(Arrays.asList(null, 1, 3, 5, 9, "a"), Arrays.asList(values), "cutoff " + cutoff);
		}
	}
}
