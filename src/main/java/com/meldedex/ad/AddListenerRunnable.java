/*
 * Adds one listener to advertiseManager's shared listeners list when run, holding that list's
 * lock, and skips the listener if it is already there.
 */
package com.meldedex.ad;

class AddListenerRunnable implements Runnable
  {
    private final advertiseManager.AdvChangeListener listener;

    AddListenerRunnable(advertiseManager.AdvChangeListener listener)
    {
      this.listener = listener;
    }

    @Override
    public void run()
    {
      synchronized(advertiseManager.listeners)
      {
        if(!advertiseManager.listeners.contains(listener))
          advertiseManager.listeners.add(listener);
      }
    }
  }
