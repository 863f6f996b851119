package com.meldedex.ad;

class RefreshRunnable implements Runnable
  {
    final AdvMannager owner;
    private final boolean refresh;
    
    RefreshRunnable(AdvMannager advMannager, boolean b)
    {
      owner = advMannager;
      refresh = b;
    }
    
    @Override
    public void run()
    {
   owner.refresh(refresh);
    }
  }
