/*
 * Empty abstract layer between BaseComponent and ConcreteBase; it declares no members.
 */
package base;

public abstract class IntermediateBase extends BaseComponent {
}
