/*
 * Empty abstract class extending IntermediateBase; it declares no members.
 */
package base;

public abstract class ConcreteBase extends IntermediateBase {
}
