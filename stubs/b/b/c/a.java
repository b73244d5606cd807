// Stand-in for androidx.appcompat.app.ActionBar (obfuscated name b.b.c.a), written for this app;
// not the library's code.
package b.b.c;

/** The support action bar, a thin wrapper over the platform ActionBar of the activity's Toolbar. */
public class a {
    final android.app.ActionBar bar;

    a(android.app.ActionBar bar) {
        this.bar = bar;
    }

    public void setDisplayHomeAsUpEnabled(boolean showHomeAsUp) {
        bar.setDisplayHomeAsUpEnabled(showHomeAsUp);
    }

    /** setDisplayHomeAsUpEnabled under its short name. */
    public void m(boolean showHomeAsUp) {
        setDisplayHomeAsUpEnabled(showHomeAsUp);
    }

    /** setHomeButtonEnabled. */
    public void o(boolean enabled) {
        bar.setHomeButtonEnabled(enabled);
    }

    public void setTitle(CharSequence title) {
        bar.setTitle(title);
    }

    /** setTitle under its short name. */
    public void s(CharSequence title) {
        setTitle(title);
    }
}
