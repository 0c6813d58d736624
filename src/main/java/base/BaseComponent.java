/*
 * Empty abstract class that inherits ColorResolver's members and adds nothing.
 */
package base;

import colorutil.ColorResolver;

public abstract class BaseComponent extends ColorResolver {
}
