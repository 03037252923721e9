// Stand-in for an unidentified library counter (counter.CounterHolder): a count that tasks decrement.
package counter;

public class CounterHolder {
    public int count;

    public CounterHolder(int count) {
        this.count = count;
    }
}
