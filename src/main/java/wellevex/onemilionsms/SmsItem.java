/*
 * Holds one mysms row in memory. The constructor's arguments follow the query's column order, and
 * only liked can change, so the like button can flip it and redraw without querying again.
 */
package wellevex.onemilionsms;

public class SmsItem {
	private int id, catId, liked, deleted, sended, shared, ready;
	private String matn;

	public SmsItem(int id, String matn, int catId, int liked, int deleted, int sended, int shared, int ready) {
		this.id = id;
		this.matn = matn;
		this.catId = catId;
		this.liked = liked;
		this.deleted = deleted;
		this.sended = sended;
		this.shared = shared;
		this.ready = ready;
	}

	public int getId() {
		return id;
	}

	public String getMatn() {
		return matn;
	}

	public int getLiked() {
		return liked;
	}

	public void setLiked(int liked) {
		this.liked = liked;
	}
}
