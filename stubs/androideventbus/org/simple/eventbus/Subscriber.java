/*
 * Stand-in for AndroidEventBus's org.simple.eventbus.Subscriber (not served by any registry):
 * marks a one-parameter method that EventBus calls with each posted event of that parameter's type.
 */
package org.simple.eventbus;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Subscriber {
}
