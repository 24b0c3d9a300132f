/*
 * Stand-in for the platform class atg.impression.tracking.event.ImpressionMessage that the module
 * runs in: the base of the message beans of impression events. Only the members that the module
 * calls.
 */
package atg.impression.tracking.event;

import atg.userprofiling.dms.DPSMessage;

/**
 * A message bean about an impression.
 */
public class ImpressionMessage extends DPSMessage {
}
