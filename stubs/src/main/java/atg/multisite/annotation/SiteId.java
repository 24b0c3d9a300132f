/*
 * Stand-in for the platform annotation atg.multisite.annotation.SiteId that the module runs in:
 * it marks the property of an event bean that holds the event's site id.
 */
package atg.multisite.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks the getter of a bean's site id.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD, ElementType.FIELD})
public @interface SiteId {
}
