package extras;

/** Extras that start with a copy of the default extras. */
public final class InitialExtras extends Extras {

    public InitialExtras() {
        // Copies the defaults once at construction; entries added to the defaults later do not
        // appear here.
        this.map.putAll(DefaultExtras.INSTANCE.map);
    }
}
