/*
 * Fills a HinglishModel with dictionary entries on a worker thread. Loading happens only when the
 * model holds a positive handle, and then the loaded dictionary name is recorded. After a normal
 * return the model's loadLatch is counted down and done is set, so threads waiting on the latch
 * are released even when nothing was loaded.
 */
package app.input;

import android.util.SparseArray;

import com.android.inputmethod.latin.HinglishModel;

import java.util.concurrent.atomic.AtomicBoolean;

public final class HinglishLoadTask implements Runnable {
   public final HinglishModel model;
   public final SparseArray entries;
   public final String dictionaryName;
   public final int[] codes;
   public final AtomicBoolean done;

   public HinglishLoadTask(HinglishModel model, SparseArray entries, String dictionaryName, int[] codes, AtomicBoolean done) {
      this.model = model;
      this.entries = entries;
      this.dictionaryName = dictionaryName;
      this.codes = codes;
      this.done = done;
   }

   @Override
   public void run() {
      long startTime = System.currentTimeMillis();

      if (this.model.handle > 0L) {
         HinglishModel.loadEntries(this.model, this.entries, this.dictionaryName, this.codes);
         this.model.loadedDictionary = this.dictionaryName;
      }
      this.model.loadLatch.countDown();
      this.done.set(true);

   }
}
