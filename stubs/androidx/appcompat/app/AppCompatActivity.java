// Stand-in for androidx.appcompat.app.AppCompatActivity, written for this app; not the library's
// code. The implementation is b.b.c.j (the obfuscated name of the same class).
package androidx.appcompat.app;

import androidx.appcompat.widget.Toolbar;

/** Named aliases of b.b.c.j; the up button calls Q(), whose default calls onSupportNavigateUp(). */
public class AppCompatActivity extends b.b.c.j {
    public b.b.c.a getSupportActionBar() {
        return N();
    }

    public void setSupportActionBar(Toolbar toolbar) {
        R(toolbar);
    }
}
