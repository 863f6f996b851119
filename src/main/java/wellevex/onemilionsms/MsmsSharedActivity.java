package wellevex.onemilionsms;

// the list of shared texts: the sent list's screen on the shared column
public class MsmsSharedActivity extends MsmsSendedActivity {
	public MsmsSharedActivity() {
		column = "shared";
		emptyText = R.string.nosharedsms;
	}
}
