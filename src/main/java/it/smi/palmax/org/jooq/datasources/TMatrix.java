/*
 * Holds join conditions between jOOQ Table objects, storing each pair in both directions and
 * ANDing repeats; addEqual turns two column names into an equality and passes it to add.
 */
package it.smi.palmax.org.jooq.datasources;

import java.util.IdentityHashMap;
import java.util.Map;

import org.jooq.Condition;
import org.jooq.Table;
import org.jooq.impl.Factory;

public class TMatrix {
	/**
	 * Keys compare by reference, so two distinct Table objects with equal names get separate rows.
	 */
	private final IdentityHashMap<Table<?>, IdentityHashMap<Table<?>, Condition>> rows = new IdentityHashMap<>();
	
	public void add(Table<?> t1, Table<?> t2, Condition condition) {
		IdentityHashMap<Table<?>, Condition> row = rows.get(t1);
		if (row == null) {
			row = new IdentityHashMap<Table<?>, Condition>();
			rows.put(t1, row);
		}
		Condition c = row.get(t2);
		c = c == null ? condition : c.and(condition);
		row.put(t2, c);
		row = rows.get(t2);
		if (row == null) {
			row = new IdentityHashMap<Table<?>, Condition>();
			rows.put(t2, row);
		}
		row.put(t1, c);
	}
	
	public void addEqual(Table<?> t1, String f1, Table<?> t2, String f2) {
		// Field text uses each table's getName, so any alias on the Table object is not applied
		// here.
		Condition condition = Factory.field(t1.getName() + "." + f1).equal(Factory.field(t2.getName() + "." + f2));
		add(t1, t2, condition);		
	}
	
	public Condition get(Table<?> t1, Table<?> t2) {
		// Fails with NullPointerException if t1 was never added; returns null for an unknown t2.
		return rows.get(t1).get(t2);
	}
	
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		for (Map.Entry<Table<?>, IdentityHashMap<Table<?>, Condition>>e : rows.entrySet()) {
			sb.append(e.getKey()).append(" = ").append(e.getValue().toString()).append('\n');
		}
		return sb.toString();
	}
	
}
