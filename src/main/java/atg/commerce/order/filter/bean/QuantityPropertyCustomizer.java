/*
 * Sums the shipped or returned quantities of an order and supplies the sum as a computed property
 * value. The order id is read from a property of the target bean, and the order is then loaded
 * from the configured order repository. The quantity is then added up over the order's ship-item
 * relationships, picked by the required "quantity-type" attribute.
 */
package atg.commerce.order.filter.bean;

import atg.beans.DynamicBeans;
import atg.beans.PropertyNotFoundException;
import atg.nucleus.GenericService;
import atg.repository.Repository;
import atg.repository.RepositoryException;
import atg.repository.RepositoryItem;
import atg.service.filter.bean.BeanFilterException;
import atg.service.filter.bean.PropertyCustomizer;

import java.util.List;
import java.util.Map;

/**
 * <p>
 * This customizer is used to display a computed "total property"
 * Additional property attribute requested are:
 * <ul>
 *   <li><em>quantity-type</em>:
 *		Indicates the quantity type to display. One of "shippedQuantity" or "returnedQuantity."</li>
 * </ul>
 * 
 */
public class QuantityPropertyCustomizer extends GenericService implements PropertyCustomizer {

	public static String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/order/filter/bean/QuantityPropertyCustomizer.java#2 $$Change: 890057 $";

	public static final long serialVersionUID = CLASS_VERSION.hashCode();
	
	public static final String ORDER_ITEM_DESCRIPTOR_NAME = "order";
	public static final String ORDER_RELATIONSHIPS_PROPERTY_NAME = "relationships";
	public static final String RELATIONSHIP_TYPE_PROEPRTY_NAME = "type";
	public static final String SHIP_ITEM_REL_TYPE = "shipItemRel";
	public static final String QUANTITY_TYPE_SHIPPED_QUANTITY = "shippedQuantity";
	public static final String QUANTITY_TYPE_RETURNED_QUANTITY = "returnedQuantity";
	public static final String SHIPPED_QUANTITY_PROPERTY_NAME = "quantity";
	public static final String RETURNED_QUANTITY_PROPERTY_NAME = "returnedQuantity";
	
	/**
	 * Must be set before getPropertyValue is called; if it is null, getPropertyValue throws a
	 * BeanFilterException instead of looking anything up.
	 */
	private Repository mOrderRepository;
	
	public Repository getOrderRepository() {
		return mOrderRepository;
	}
	public void setOrderRepository(Repository pOrderRepository) {
		mOrderRepository = pOrderRepository;
	}
	
	/**
	 * returns property total per the quantity type specified in attributes
	 */
	@Override
	@SuppressWarnings("unchecked")
	public Object getPropertyValue(Object pTargetObject, String pPropertyName, Map<String, String> pAttributes) throws BeanFilterException {

		// A null map and an empty map get the same message as a map that lacks the "quantity-type"
		// key.
		if(pAttributes == null || pAttributes.size()<1) {
			throw new BeanFilterException("Missing one or more required attributes: quantity-type");
		} 
		
		String quantityType = pAttributes.get("quantity-type");
		
		if(quantityType == null) { 
			throw new BeanFilterException("Missing one or more required attributes: quantity-type");
		}
		
		Repository rep = getOrderRepository();
		
		if(rep == null) {
			throw new BeanFilterException("Missing required property: orderRepository");
		}
		
		String orderId;
		
		try {
			// The value is cast to String, so the named property must hold the order id itself,
			// not the order object.
			orderId = (String) DynamicBeans.getSubPropertyValue(pTargetObject, pPropertyName);
			if(orderId == null) {
				throw new BeanFilterException("No property value for property name '"+pPropertyName+"' found in target object");
			}
		} catch (PropertyNotFoundException e) {
			throw new BeanFilterException("No property '"+pPropertyName+"' found in target object");
		}
		
		// The total stays 0 and is still returned when no order has the id, when the quantity type
		// matches neither constant, or when the relationships list is null.
		Long total = new Long(0);
		
		try {
			
			RepositoryItem order = rep.getItem(orderId, ORDER_ITEM_DESCRIPTOR_NAME);
			
			if(order != null) {
				
				// For example, with "shippedQuantity" and an order whose relationships are a
				// shipItemRel of quantity 3, another shipItemRel of 5 and one of another type, the
				// result is 3 + 5 = 8.
				if(QUANTITY_TYPE_SHIPPED_QUANTITY.equals(quantityType) || QUANTITY_TYPE_RETURNED_QUANTITY.equals(quantityType)) {
					
					List<RepositoryItem> relationships = (List<RepositoryItem>) order.getPropertyValue(ORDER_RELATIONSHIPS_PROPERTY_NAME);
					
					if(relationships != null) {
						
						for(RepositoryItem relationship : relationships) {
							
							String type = (String) relationship.getPropertyValue(RELATIONSHIP_TYPE_PROEPRTY_NAME);
							
							// Calling equals on the constant means a relationship with a null type
							// is skipped, not dereferenced.
							if(SHIP_ITEM_REL_TYPE.equals(type)) {
								
								if(QUANTITY_TYPE_SHIPPED_QUANTITY.equals(quantityType)) {
									
									// Shipped totals read the relationship's "quantity" property,
									// while returned totals read its "returnedQuantity" property.
									Long quantity = (Long) relationship.getPropertyValue(SHIPPED_QUANTITY_PROPERTY_NAME);
									
									if(quantity != null) {
										// A null quantity adds nothing, so a relationship without
										// a value counts as zero.
										total = total + quantity;
									}
									
								} else if(QUANTITY_TYPE_RETURNED_QUANTITY.equals(quantityType)) {
									
									Long quantity = (Long) relationship.getPropertyValue(RETURNED_QUANTITY_PROPERTY_NAME);
									
									if(quantity != null) {
										total = total + quantity;
									}
									
								}
								
							}
						}
					}
				}
			}
			
			return total;
			
		} catch (RepositoryException e) {
			// A lookup failure becomes a BeanFilterException whose message names the order id, the
			// item descriptor and the repository's Nucleus path.
			throw new BeanFilterException("Unable to retrieve order with id '"+orderId+"' and item descriptor '"+ORDER_ITEM_DESCRIPTOR_NAME+"' in repository '"+((GenericService)rep).getAbsoluteName()+"'");
		}

	}

}
