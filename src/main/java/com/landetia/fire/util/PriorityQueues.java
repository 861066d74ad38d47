package com.landetia.fire.util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

/**
 * This class manages a given number of priority queues that stores references to
 * objects by queue of priorities, being queue 0 the highest priority and greater number
 * the lowest priority.
 * <br>
 * When an object is removed of this structure (to be processed), the queue 0 is always checked
 * first, then the queue 1, and so forth. So objects with the lowest priority (greatest number queue)
 * must wait in queue.
 * <br>
 * The minimum number of queues is 1 because we always need at least one queue to store something
 * <br>
 * This class is useful to keep many entries that will be processed one by one and not all
 * at the same time.
 *
 * @param <E> the type of thing that will be queued
 */
public final class PriorityQueues<E> {

    /** The queues managed internally, each queue store a list of objects. */
    private final List<List<E>> queues;

    public PriorityQueues() {
        // Creates two queues, priority 0 and priority 1.
        this(2);
    }
    /**
     * Constructor specifying the number of priority queues that we want to have.
     * @param numQueues the number of queues to create (always &gt;= 1)
     * @throws IllegalArgumentException if the number of queues required is less than 1
     */
    public PriorityQueues(final int numQueues) {
        if(numQueues < 1) {
            throw new IllegalArgumentException("The minimum number of queues required is 1 - "
                    + numQueues + "is out of range");
        }
        this.queues = new ArrayList<>(numQueues);
        for(int i=0; i < numQueues; ++i) {
            // Linked lists keep remove(0) at the head cheap, and each queue stays first in, first
            // out.
            this.queues.add(new LinkedList());
        }
    }

    /** Add the given element to be queued on the indicated priority queue.
     *
     * @param element the element to be queued
     * @param priority the priority. Higher priority means lower number.
     */
    public synchronized void add(E element, int priority) {
        if(element == null) {
            throw new IllegalArgumentException("It is not permitted queue null objects");
        }
        // priority must lie between 0 and queues() - 1. Other values make List.get throw
        // IndexOutOfBoundsException.
        queues.get(priority).add(element);
    }

    /** Gets and removes the oldest element from the queue with the highest priority.
     *
     * @return E The removed element is returned
     */
    public synchronized E remove() {
        // Queue 0 is drained completely before queue 1 is looked at, and so on. Null always means
        // every queue is empty, since add rejects null elements.
        for (List<E> queue : queues) {
            if (!queue.isEmpty()) {
                return queue.remove(0);
            }
        }
        return null;
    }

    /**
     * Gets the number of elements in all of the queues.
     *
     * @return The sum of all elements in every queue
     */
    public synchronized int size() {
        int sum = 0;

        for (List<E> queue : queues) {
            sum += queue.size();
        }

        return sum;
    }

    /**
     * Return the size of a queue.
     *
     * @param priority the queue to get the size of
     * @return the size of the queue
     */
    public synchronized int size(final int priority) {
        // Uses the same index range as add.
        return this.queues.get(priority).size();
    }

    /**
     * Gets the size of all queues
     *
     * @return Array with size of each queue, array size matches total queue amount
     */
    public int[] sizes() {
        // One entry per queue, in priority order.
        int[] sizes = new int[queues.size()];
        synchronized (this) {
            for (int i = 0; i < sizes.length; i++) {
                sizes[i] = queues.get(i).size();
            }
        }
        return sizes;
    }

    public synchronized void clear(final int priority) {
        // Empties only that priority. The same index range as add applies.
        this.queues.get(priority).clear();
    }

    public synchronized void clear() {
        queues.forEach(List::clear);
    }

    public int queues() {
        // The count is fixed at construction, since no queue is added or removed afterwards.
        return queues.size();
    }

    @Override
    public String toString() {
        return "PriorityQueues{" +
               "queues=" + queues() +
               ", sizes=" + Arrays.toString(sizes()) +
               '}';
    }

}
