package app.config;

import app.keyboard.stats.d_2;

import hl.f1_2;
import hl.h1_2;
import hl.j0_2;
import hl.q_2;
import hl.r0_2;
import hl.z_2;

import ml.j_2;

import rk.f;

public final class AppCoroutineScope implements z_2 {
    public final static AppCoroutineScope instance = new AppCoroutineScope();

    /**
     * The context is rebuilt on every call from d_2.a() and j_2.a rather than cached.
     */
    @Override
    public final f getCoroutineContext() {
        q_2 job = d_2.a();
        r0_2 defaultDispatcher = j0_2.a;
        h1_2 mainDispatcher = j_2.a;
        return f.a_2.a_3.c((f1_2) job, mainDispatcher);
    }
}
