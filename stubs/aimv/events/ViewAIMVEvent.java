package aimv.events;

/**
 * Stand-in for the host application: an event of a view.
 */
public class ViewAIMVEvent
{
}
