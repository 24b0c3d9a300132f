/*
 * Stand-in for the platform class atg.scenario.action.SlotAction that the module runs in: the
 * base of the actions that fill a slot. Its parameter "slot" is the slot's component path. Only
 * the members that the module calls.
 */
package atg.scenario.action;

import atg.process.ProcessException;
import atg.process.ProcessExecutionContext;
import atg.process.action.ActionImpl;
import atg.scenario.targeting.Slot;

import java.util.Collection;
import java.util.Map;

/**
 * A scenario action on a slot.
 */
public abstract class SlotAction extends ActionImpl {

  /** The parameter that names the slot's component path */
  public static final String SLOT_PARAM = "slot";

  /**
   * Stores the slot parameter.
   * @param pParameters the parameters
   * @exception ProcessException if the slot is not given
   */
  public void initialize(Map pParameters) throws ProcessException {
    storeRequiredParameter(pParameters, SLOT_PARAM, String.class);
  }

  /**
   * Returns the slot in a context: the component that the slot parameter names.
   * @param pContext the context
   * @return the slot
   * @exception ProcessException if it is not a slot
   */
  protected Slot getSlot(ProcessExecutionContext pContext) throws ProcessException {
    Object slot = pContext.resolveName((String) getParameterValue(SLOT_PARAM, pContext));
    if (!(slot instanceof Slot)) {
      throw new ProcessException("Not a slot: " + slot);
    }
    return (Slot) slot;
  }

  /**
   * Returns the items that a slot holds.
   * @param pSlot the slot
   * @param pContext the context
   * @return the items
   */
  protected Collection getValues(Slot pSlot, ProcessExecutionContext pContext) {
    return pSlot.getCurrentItems();
  }
}
