/*
 * Instances of one final class serve as callbacks for several interfaces, and an int kind fixed at
 * construction picks the behaviour. Only c, invoke and g branch on kind; the other methods act the
 * same for every instance. c rebuilds an object from a Bundle: a flag set for kind 4, a period for
 * kind 5, and a d0_2 for any other kind. d ignores its arguments and returns g's one-element h_2
 * array. Surface requests, registrar lookups and context-to-string calls are passed straight
 * through.
 */
package androidx.camera.core.internal;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.util.SparseBooleanArray;

import androidx.camera.core.Preview;
import androidx.camera.core.SurfaceRequest;

import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.util.ListenerSet;
import com.google.common.collect.c0_2;
import com.google.common.collect.o_2;
import com.google.firebase.FirebaseCommonRegistrar;
import com.google.firebase.components.ComponentRegistrar;

import e4.h_2;
import e4.l_2;
import e4.m_2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import n5.k_2;

import u7.b;

import x4.d0_2;

import z3.f0_2;
import z3.f1_2;
import z3.l0_2;
import z3.m0_2;
import z3.n_2;
import z3.s1_2;

/**
 * 按 kind 区分行为的多接口回调实现
 */

public final class a_2 implements Preview.SurfaceProvider, com.facebook.internal.d_2.a_2,
                                  ListenerSet.Event, z3.g_2.a_2,
                                  m_2, c8.f.a_2, z6.f, u7.a_2.a_3 {

  /**
   * Read by c, invoke and g to choose a branch, and never changed after construction. The shared
   * constants cover kinds 0 to 3 and 5 to 11, so a kind-4 instance must be built with the public
   * constructor.
   */
  public final int kind;

  public static final a_2 KIND_ZERO = new a_2(0);

  public static final a_2 KIND_ONE = new a_2(1);

  public static final a_2 KIND_TWO = new a_2(2);

  public static final a_2 KIND_THREE = new a_2(3);

  public static final a_2 KIND_FIVE = new a_2(5);

  public static final a_2 KIND_SIX = new a_2(6);

  public static final a_2 KIND_SEVEN = new a_2(7);

  public static final a_2 KIND_EIGHT = new a_2(8);

  public static final a_2 KIND_NINE = new a_2(9);

  public static final a_2 KIND_TEN = new a_2(10);

  public static final a_2 KIND_ELEVEN = new a_2(11);

  public a_2(int kind) {
    this.kind = kind;
  }

  @Override
  public void e(boolean enable) {
    d2.o_2 instance = d2.o_2.a;
  }

  @Override
  public void f(b listener) {
  }

  @Override
  public z3.g_2 c(Bundle bundle) {
    switch (kind) {
      case 4: {
        f1_2.a_2 empty = f1_2.a_2.b;
        // The key is Integer.toString(0, 36), which is "0". A missing list returns the shared
        // empty instance b instead of building one.
        ArrayList<Integer> values = bundle.getIntegerArrayList(Integer.toString(0, 36));
        f1_2.a_2 result;
        if (values == null) {
          result = f1_2.a_2.b;
        } else {
          SparseBooleanArray array = new SparseBooleanArray();
          for (int i = 0; i < values.size(); i++) {
            // Each integer becomes a true entry, so a duplicate collapses into one key: the list
            // [3, 1, 3] gives keys 1 and 3.
            array.append(values.get(i).intValue(), true);
          }
          result = new f1_2.a_2(new k_2(array));
        }
        return result;
      }
      case 5: {
        // Keys come from s1_2.b.i(0) through i(4). Absent entries fall back to index 0, a duration
        // of Long.MIN_VALUE + 1, offset 0 and placeholder false.
        int index = bundle.getInt(s1_2.b.i(0), 0);
        long duration = bundle.getLong(s1_2.b.i(1), -9223372036854775807L);
        long offset = bundle.getLong(s1_2.b.i(2), 0L);
        boolean placeholder = bundle.getBoolean(s1_2.b.i(3));
        Bundle stateBundle = bundle.getBundle(s1_2.b.i(4));
        // A nested bundle is decoded with the creator y4.a_2.i; when it is absent, the default
        // y4.a_2.g is used.
        y4.a_2 state = stateBundle != null ? (y4.a_2) y4.a_2.i.c(stateBundle) : y4.a_2.g;
        s1_2.b period = new s1_2.b();
        period.j(null, null, index, duration, offset, state, placeholder);
        return period;
      }
      default: {
        a_2 creator = d0_2.e;
        Bundleable.Creator itemCreator = m0_2.H;
        // Items are read from key "0" and converted with the creator m0_2.H. The id is read from
        // key "1" and defaults to "".
        ArrayList items = bundle.getParcelableArrayList(Integer.toString(0, 36));
        o_2.b emptyList = o_2.b;
        List list = n5.Bundles.fromBundleList(itemCreator, items, c0_2.e);
        String id = bundle.getString(Integer.toString(1, 36), "");
        return new d0_2(id, (m0_2[]) list.toArray(new m0_2[0]));
      }
    }
  }

  @Override
  public void onSurfaceRequested(SurfaceRequest request) {
    CameraUseCaseAdapter.a(request);
  }

  @Override
  public void invoke(Object listener) {
    // Kind 2 reports that a seek was processed; every other kind reports an error built by n_2.c
    // from l0_2(1) with the fixed code 1003.
    switch (kind) {
      case 2:
        ((f1_2.c_2) listener).onSeekProcessed();
        return;
      default: {
        f1_2.c_2 playerListener = (f1_2.c_2) listener;
        int value = f0_2.m0;
        playerListener.d(n_2.c(new l0_2(1), 1003));
        return;
      }
    }
  }

  @Override
  public h_2[] d(Uri uri, Map responseHeaders) {
    int value = l_2.a;
    return g();
  }

  // 按 kind 创建对应的解析器
  public h_2[] g() {
    // Kind 6 yields an m4.c_2 and every other kind yields an n4.c0_2, with a new array and a new
    // instance on each call.
    switch (kind) {
      case 6:
        return new h_2[]{new m4.c_2()};
      default:
        return new h_2[]{new n4.c0_2()};
    }
  }

  @Override
  public List a(ComponentRegistrar componentRegistrar) {
    // Returns the registrar's own component list unchanged.
    return componentRegistrar.getComponents();
  }

  @Override
  public String b(Object applicationContext) {
    return FirebaseCommonRegistrar.a((Context) applicationContext);
  }

}
