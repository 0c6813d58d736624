package base;

public abstract class ClassNames extends StringsBase {

    /**
     * Extracts the final segment of a given string.
     *
     * @param input The input string
     * @return The substring after the final period, or the input itself if it has no period.
     */
    public static String substringAfterLastDot(String input) {
        // Searches backwards from the last character. For example, "a.b.Main" gives "Main" and
        // "a.b." gives an empty string. A null input throws.
        int index = input.lastIndexOf('.', input.length() - 1);
        if (index == -1) {
            return input;
        }
        return input.substring(index + 1, input.length());
    }
}
