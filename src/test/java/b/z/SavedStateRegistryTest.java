package b.z;

import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import b.q.e_2;
import b.q.j;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

@RunWith(RobolectricTestRunner.class)
public class SavedStateRegistryTest {

    static class Owner implements c_2 {
        final j lifecycle = new j(this);
        final b_2 controller = new b_2(this);

        @Override
        public e_2 a() {
            return lifecycle;
        }

        @Override
        public a_2 d() {
            return controller.b_4;
        }
    }

    public static class Recreated implements a_2.a_3 {
        static c_2 owner;

        @Override
        public void a(c_2 owner) {
            Recreated.owner = owner;
        }
    }

    @Test
    public void stateOfTheProvidersIsSavedAndRestored() {
        Owner first = new Owner();
        first.controller.a(null);
        Bundle state = new Bundle();
        state.putString("song", "Alpha");
        first.d().a.putIfAbsent("player", () -> state);
        first.d().a(Recreated.class);
        Bundle saved = new Bundle();
        first.controller.b(saved);

        Owner second = new Owner();
        second.controller.a(saved);
        assertEquals("Alpha", second.d().b.getBundle("player").getString("song"));
        second.lifecycle.handleLifecycleEvent(e_2.a_2.ON_CREATE);
        assertSame(second, Recreated.owner);
        assertThrows(IllegalStateException.class, () -> second.controller.a(saved));
    }
}
