package me.werner291.mapper;

/**
 * Hands out the ids of nodes and roads. Ids are unique within one run, and never repeat an id
 * that was reserved by loading a map.
 */
public class IdManager {

	private static int lastId = 0;

	public static int createId() {
		return ++lastId;
	}

	/**
	 * Keeps createId from handing out an id that a loaded node or road already has.
	 */
	static void reserveId(int id) {
		if (id > lastId) {
			lastId = id;
		}
	}

}
