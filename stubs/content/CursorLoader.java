// Stands in for androidx.loader.content.CursorLoader (Google Maven, not reachable here). The app passes no URI:
// the loader queries the phone numbers of the contacts (ContactsContract.CommonDataKinds.Phone.CONTENT_URI).
package content;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;

public class CursorLoader extends Loader {
    public final String[] projection;
    public final String selection;

    public CursorLoader(Context context, String[] projection, String selection) {
        super(context);
        this.projection = projection;
        this.selection = selection;
    }

    @Override
    public Cursor loadInBackground() {
        return context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                projection, selection, null, null);
    }
}
