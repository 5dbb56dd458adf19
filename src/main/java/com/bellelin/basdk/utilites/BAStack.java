/*
 * Last-in, first-out stack backed by a LinkedList whose last element is the top. Reads on an empty
 * stack return null rather than throwing, so a stored null cannot be told apart from an empty
 * stack.
 */
package com.bellelin.basdk.utilites;

import java.util.LinkedList;

public class BAStack<T> {

	private LinkedList<T> container = new LinkedList<T>();

	public void push(T v) {

		container.addLast(v);
	}

	public T peek() {
		if (container.isEmpty()) {
			return null;
		}
		return container.getLast();
	}

	/**
	 * 在指定位置查询.
	 * 
	 * @param position
	 * @return
	 */
	public T peek(int position) {
		// Positions count from the bottom, so 0 is the first element pushed; an out-of-range
		// position gives null.
		if (position >= 0 && position < container.size()) {
			return container.get(position);
		}
		return null;
	}

	/**
	 * 查询所有元素
	 * 
	 * @return
	 */
	public LinkedList<T> peekAll() {
		// Returns the live backing list, so any change to it changes the stack.
		return container;
	}

	public T pop() {
		if (container.isEmpty()) {
			return null;
		}
		return container.removeLast();
	}

	/**
	 * Example: after pushing 1, 2 and 3, pop(2) returns [3, 2] and leaves [1]. pop(5) returns the
	 * backing list [1, 2, 3] itself and removes nothing, and a negative size returns an empty
	 * list.
	 */
	public LinkedList<T> pop(int size) {
		if (size >= container.size()) {
			return container;
		} else {
			LinkedList<T> list = new LinkedList<T>();
			for (int i = 0; i < size; i++) {
				list.addLast(container.removeLast());
			}
			return list;
		}
	}

	public boolean isEmpty() {
		return container.isEmpty();
	}

	@Override
	public String toString() {
		return container.toString();
	}

	public void clear() {
		container.clear();
	}
}
