package com.meldedex.ad;

class RefreshRunnable implements Runnable
  {
    final AdvMannager owner;
    private final boolean refresh;
    
    RefreshRunnable(AdvMannager advMannager, boolean refresh)
    {
      owner = advMannager;
      this.refresh = refresh;
    }
    
    @Override
    public void run()
    {
   owner.refresh(refresh);
    }
  }
