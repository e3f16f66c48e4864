/*
 * Keeps a process-wide list of ad sources and routes show and view requests to the first source
 * whose oid matches the requested one. Each caller listener is wrapped in a ControllingAdListener,
 * registered on the source and also held in heldListeners under that list's lock until release
 * removes it. When createView finds no ready ad, it starts a load through show, using an
 * AdRequest2 built from the same container and listener.
 */
package ads;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;

import ads.listener.AdListener2;
import ads.listener.ControllingAdListener;
import admodel.AdWrapper;
import app.ads.AdEventListener;
import app.ads.AdRequest2;
import kotlin.jvm.internal.Intrinsics;
import ads.nativead.AdGlobals;

import java.util.ArrayList;

public final class AdConfigRegistry {
   public static final AdConfigRegistry INSTANCE = new AdConfigRegistry();
   public static final ArrayList<AdSource> configs = new ArrayList<>();
   /**
    * Strong references to the wrappers handed to sources; guarded by synchronizing on the list
    * itself, and shrunk only by release.
    */
   private final ArrayList<ControllingAdListener> heldListeners = new ArrayList<>();

   private void addHeldListener(AdSource source, AdListener2 listener) {
      ControllingAdListener wrapper = new ControllingAdListener(source, listener);
      synchronized (heldListeners) {
         heldListeners.add(wrapper);
      }
      source.addListener(wrapper);
   }

   /** Lets go of a wrapper once its source has dropped it. */
   public final void release(ControllingAdListener wrapper) {
      synchronized (heldListeners) {
         heldListeners.remove(wrapper);
      }
   }

   public final boolean show(Activity activity, String oid, AdListener2 listener) {
      Intrinsics.checkNotNull(activity, "activity");
      Intrinsics.checkNotNull(oid, "oid");
      // A missing config returns false before any listener is attached; otherwise the result is
      // whatever the source's load reports.
      AdSource source = this.findConfig(oid);
      if (source == null) {
         return false;
      } else {
         if (listener != null) {
            this.addHeldListener(source, listener);
         }

         return source.load(activity);
      }
   }

   public final AdSource findConfig(String id) {
      AdSource source = null;
      for (AdSource config : configs) {
         // The scan stops at the first source with an equal oid, so later duplicates are never
         // reached.
         if (Intrinsics.areEqual(config.getOid(), id)) {
            source = config;
            break;
         }
      }

      if (source == null && AdGlobals.debug) {
         Log.w(AdGlobals.tag, "no config for " + id);
      }

      return source;
   }

   public final AdWrapper createView(ViewGroup container, String oid, AdListener2 listener, Activity activity) {
      Intrinsics.checkNotNull(oid, "oid");
      AdSource source = this.findConfig(oid);
      if (source == null) {
         return null;
      } else {
         if (listener != null) {
            this.addHeldListener(source, listener);
         }

         AdWrapper ad = source.showIn(container);
         // A null from showIn with an activity present triggers one load request; without an
         // activity the null is returned as is.
         if (ad == null && activity != null) {
            // 没有可展示的广告时，按原容器发起一次加载
            AdRequest2 request = new AdRequest2(oid, activity, container, listener);
            Activity requestActivity = request.activityRef.get();
            // If the request's activityRef yields no activity, no load is started.
            if (requestActivity != null) {
               AdConfigRegistry.INSTANCE.show(requestActivity, request.adId, new AdEventListener(request));
            }
         }

         return ad;
      }
   }
}
