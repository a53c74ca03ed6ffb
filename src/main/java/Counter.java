 /**
  * Mutable holder for one int, count, that starts at zero.
  */
 public final class Counter {

	int count = 0;
}
