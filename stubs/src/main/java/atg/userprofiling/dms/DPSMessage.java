/*
 * Stand-in for the platform class atg.userprofiling.dms.DPSMessage that the module runs in: the
 * base of the message beans that personalization events carry. Only the members that the module
 * calls.
 */
package atg.userprofiling.dms;

import java.io.Serializable;

/**
 * A serializable message bean.
 */
public class DPSMessage implements Serializable {
}
