/*
 * Opens a submitted query as a Google web search in whatever app handles ACTION_VIEW; typing alone
 * does nothing.
 */
package listeners;

import android.content.Intent;
import android.net.Uri;
import android.widget.SearchView;

import us.softwarecreations.speakingreminder.MainActivity;

public final class WebSearchListener implements SearchView.OnQueryTextListener {
    public final MainActivity activity;

    public WebSearchListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onQueryTextChange(String newText) {
        // False leaves text changes to the SearchView's default handling.
        return false;
    }

    @Override
    public final boolean onQueryTextSubmit(String query) {
        // Uri.encode escapes spaces and symbols, so "rain today" becomes q=rain%20today.
        Uri uri = Uri.parse("https://www.google.com/search?q=" + Uri.encode(query));
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        this.activity.startActivity(intent);
        // True marks the submit as handled, so the SearchView takes no default action.
        return true;
    }
}
