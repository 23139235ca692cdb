/*
 * Keeps join conditions between table-name pairs under both orderings, so either lookup order
 * finds the same condition; addEqual builds a column equality and passes it to add.
 */
package it.smi.palmax.org.jooq.datasources;

import java.util.HashMap;
import java.util.Map;

import org.jooq.Condition;
import org.jooq.impl.Factory;

public class JoinMatrix {
	private final HashMap<String, HashMap<String, Condition>> rows = new HashMap<String, HashMap<String, Condition>>();
	
	public void add(String t1, String t2, Condition condition) {
		HashMap<String, Condition> row = rows.get(t1);
		if (row == null) {
			row = new HashMap<String, Condition>();
			rows.put(t1, row);
		}
		Condition c = row.get(t2);
		// A repeat pair ANDs the new condition onto the stored one; the result is then written
		// both ways.
		c = c == null ? condition : c.and(condition);
		row.put(t2, c);
		row = rows.get(t2);
		if (row == null) {
			row = new HashMap<String, Condition>();
			rows.put(t2, row);
		}
		row.put(t1, c);
	}
	
	public void addEqual(Map<String, String> aliases, String t1, String f1, String t2, String f2) {
		String s1 = t1;
		String s2 = t2;
		if (aliases != null) {
			// Aliases change only the SQL prefix, not the keys: with {orders=o},
			// ("orders","id","lines","oid") stores o.id = lines.oid under orders/lines.
			s1 = aliases.getOrDefault(t1, t1);
			s2 = aliases.getOrDefault(t2, t2);
		}
		Condition condition = Factory.field(s1 + "." + f1).equal(Factory.field(s2 + "." + f2));
		add(t1, t2, condition);		
	}
	
	public Condition get(String t1, String t2) {
		// An unknown t1 makes rows.get return null and this call throw NullPointerException; an
		// unknown t2 yields null.
		return rows.get(t1).get(t2);
	}
	
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		for (Map.Entry<String, HashMap<String, Condition>>e : rows.entrySet()) {
			sb.append(e.getKey()).append(" = ").append(e.getValue().toString()).append('\n');
		}
		return sb.toString();
	}
	
}
