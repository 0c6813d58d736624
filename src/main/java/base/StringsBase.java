package base;

/**
 * Declares no members; it only adds a level below ConcreteBase.
 */
public abstract class StringsBase extends ConcreteBase {
}
