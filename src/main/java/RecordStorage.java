/*
 * Stores one string per RMS record store, under record id 1. writeRecord encodes the string as
 * UTF-8 and then adds or overwrites that record. readString reads it back through readRecord and
 * decodes it.
 */
import javax.microedition.rms.RecordStore;

public final class RecordStorage {
	
	private static byte[] readRecord(String storeName) {
		try {
			
			// Passing false means a read never creates a store. A missing store or record throws,
			// and readRecord returns null.
			RecordStore store = RecordStore.openRecordStore(storeName, false);
			byte[] data = store.getRecord(1);
			store.closeRecordStore();
			return data;
		} catch (Exception e) {
			return null;
		}
	}
	
	public static void writeRecord(String storeName, String value) {
		RecordStore store = null;
		try {
			byte[] data = value.getBytes("UTF-8");
			store = RecordStore.openRecordStore(storeName, true);
			
			// In a fresh store the first addRecord gets id 1, so every later write overwrites that
			// same record.
			if(store.getNumRecords() > 0){
				store.setRecord(1, data, 0, data.length);
			}else{
				store.addRecord(data, 0, data.length);
			}
			
			store.closeRecordStore();
		} catch (Exception e) {
			e.printStackTrace();
			// On failure the store is closed if it was opened. Errors from closing are ignored.
			if (store != null) {
				try {
					store.closeRecordStore();
				} catch (Exception closeError) {
				}
			}
		}
	}
	
	public static String readString(String storeName) {
		byte[] data = readRecord(storeName);
		if(data == null){
			return null;
		}
		try {
			return new String(data, "UTF-8");
		} catch (Exception e) {
			// If UTF-8 is unsupported, the bytes are decoded with the platform default encoding.
			return new String(data);
		}
	}
	
}
