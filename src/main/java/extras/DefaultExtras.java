package extras;

/** The default extras, which new InitialExtras copy. */
public final class DefaultExtras extends Extras {

    public static final DefaultExtras INSTANCE = new DefaultExtras();

    private DefaultExtras() {
    }
}
