/*
 * Holds the whole graph in memory and answers each route with a plain Dijkstra search over it,
 * unlike the routing library, which builds its graph from OpenStreetMap data into storage files of
 * its own.
 */
package com.graphhopper;

import com.graphhopper.util.Instruction;
import com.graphhopper.util.PointList;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.PriorityQueue;

/**
 * The routing stand-in's street graph, read from a text file of its own format, graph.txt, one
 * record a line ('#' starts a comment line):
 *
 * <pre>
 * N &lt;id&gt; &lt;latitude&gt; &lt;longitude&gt;          a node
 * E &lt;from id&gt; &lt;to id&gt; &lt;street name&gt;    a street segment, both ways
 * </pre>
 *
 * An edge's length is the great-circle distance between its nodes. A route snaps each end to the
 * nearest node, if one lies within SNAP_DISTANCE, and runs Dijkstra.
 */
public class Graph
{
	public static final String FILE_NAME = "graph.txt";
	private static final double EARTH_RADIUS = 6371000;
	/** The farthest, in metres, that a route's end may lie from its nearest node. */
	private static final double SNAP_DISTANCE = 300;

	private final String name;
	private final List<double[]> nodes = new ArrayList<double[]>();
	private final List<List<Object[]>> edges = new ArrayList<List<Object[]>>();

	private Graph(String name)
	{
		this.name = name;
	}

	static Graph read(File file) throws IOException
	{
		Graph graph = new Graph(file.getParentFile().getName());
		Map<String, Integer> ids = new HashMap<String, Integer>();
		try (BufferedReader reader = new BufferedReader(new InputStreamReader(
				new FileInputStream(file), StandardCharsets.UTF_8)))
		{
			String line;
			while ((line = reader.readLine()) != null)
			{
				String[] parts = line.trim().split("\\s+", 4);
				if (parts[0].equals("N") && parts.length == 4)
				{
					ids.put(parts[1], graph.nodes.size());
					graph.nodes.add(new double[] { Double.parseDouble(parts[2]),
							Double.parseDouble(parts[3]) });
					graph.edges.add(new ArrayList<Object[]>());
				}
				else if (parts[0].equals("E") && parts.length == 4)
				{
					Integer from = ids.get(parts[1]);
					Integer to = ids.get(parts[2]);
					if (from == null || to == null)
						throw new IOException("edge to an unknown node: " + line);
					graph.edges.get(from).add(new Object[] { to, parts[3] });
					graph.edges.get(to).add(new Object[] { from, parts[3] });
				}
				else if (!parts[0].isEmpty() && !parts[0].startsWith("#"))
				{
					throw new IOException("bad graph line: " + line);
				}
			}
		}
		return graph;
	}

	/** The number of nodes. */
	public int a_()
	{
		return nodes.size();
	}

	@Override
	public String toString()
	{
		return "graph " + name;
	}

	static double distance(double[] a, double[] b)
	{
		double dLat = Math.toRadians(b[0] - a[0]);
		double dLon = Math.toRadians(b[1] - a[1]);
		double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(a[0]))
				* Math.cos(Math.toRadians(b[0])) * Math.pow(Math.sin(dLon / 2), 2);
		return 2 * EARTH_RADIUS * Math.asin(Math.sqrt(h));
	}

	private static double bearing(double[] a, double[] b)
	{
		double lat1 = Math.toRadians(a[0]);
		double lat2 = Math.toRadians(b[0]);
		double dLon = Math.toRadians(b[1] - a[1]);
		return Math.toDegrees(Math.atan2(Math.sin(dLon) * Math.cos(lat2), Math.cos(lat1)
				* Math.sin(lat2) - Math.sin(lat1) * Math.cos(lat2) * Math.cos(dLon)));
	}

	/** The turn sign for going on from bearing before to bearing after; right is positive. */
	static int turnSign(double before, double after)
	{
		double change = ((after - before) % 360 + 540) % 360 - 180;
		double size = Math.abs(change);
		int sign = size < 20 ? 0 : size < 45 ? 1 : size < 120 ? 2 : 3;
		return change < 0 ? -sign : sign;
	}

	/**
	 * Scans every node for each end of a route, where the routing library finds the nearest point
	 * through its location index; when no node lies within SNAP_DISTANCE, this returns -1 and the
	 * route fails.
	 */
	private int nearest(double lat, double lon)
	{
		int best = -1;
		double bestDistance = SNAP_DISTANCE;
		for (int i = 0; i < nodes.size(); i++)
		{
			double d = distance(new double[] { lat, lon }, nodes.get(i));
			if (d < bestDistance)
			{
				bestDistance = d;
				best = i;
			}
		}
		return best;
	}

	void route(double fromLat, double fromLon, double toLat, double toLon, GHResponse response)
	{
		int from = nearest(fromLat, fromLon);
		int to = nearest(toLat, toLon);
		if (from < 0 || to < 0)
		{
			response.error = "cannot find point " + (from < 0 ? fromLat + "," + fromLon
					: toLat + "," + toLon);
			return;
		}
		double[] best = new double[nodes.size()];
		int[] previous = new int[nodes.size()];
		String[] street = new String[nodes.size()];
		Arrays.fill(best, Double.MAX_VALUE);
		best[from] = 0;
		int visited = 0;
		PriorityQueue<double[]> queue = new PriorityQueue<double[]>(
				(x, y) -> Double.compare(x[0], y[0]));
		queue.add(new double[] { 0, from });
		while (!queue.isEmpty())
		{
			double[] entry = queue.poll();
			int node = (int) entry[1];
			if (entry[0] > best[node])
				continue;
			visited++;
			if (node == to)
				break;
			for (Object[] edge : edges.get(node))
			{
				int next = (Integer) edge[0];
				double length = best[node] + distance(nodes.get(node), nodes.get(next));
				if (length < best[next])
				{
					best[next] = length;
					previous[next] = node;
					street[next] = (String) edge[1];
					queue.add(new double[] { length, next });
				}
			}
		}
		if (best[to] == Double.MAX_VALUE)
		{
			response.error = "no path between " + fromLat + "," + fromLon + " and " + toLat
					+ "," + toLon;
			return;
		}
		List<Integer> path = new ArrayList<Integer>();
		for (int node = to; node != from; node = previous[node])
			path.add(0, node);
		path.add(0, from);
		for (int node : path)
			response.points.add(nodes.get(node)[0], nodes.get(node)[1]);
		response.distance = best[to];
		response.debug = "dijkstra, visited nodes: " + visited;
		Instruction current = null;
		for (int i = 1; i < path.size(); i++)
		{
			double[] start = nodes.get(path.get(i - 1));
			if (current == null || !street[path.get(i)].equals(current.c()))
			{
				int sign = current == null ? 0 : turnSign(
						bearing(nodes.get(path.get(i - 2)), start),
						bearing(start, nodes.get(path.get(i))));
				current = new Instruction(sign, street[path.get(i)]);
				current.f().add(start[0], start[1]);
				response.instructions.add(current);
			}
			double[] end = nodes.get(path.get(i));
			current.f().add(end[0], end[1]);
		}
		Instruction finish = new Instruction(4, "");
		double[] last = nodes.get(to);
		finish.f().add(last[0], last[1]);
		response.instructions.add(finish);
	}
}
