package com.graphhopper;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;

/**
 * Stand-in for the routing library's main class (served only under its long member names): loads
 * a street graph of the stand-in's own format (see Graph) and routes on it.
 */
public class GraphHopper implements GraphHopperAPI
{
	private Graph graph;

	/** Mobile set-up: the stand-in needs none. */
	public GraphHopper c()
	{
		return this;
	}

	/**
	 * Loads the graph from the folder, or from folder + "-gh" when that one exists. Throws when
	 * there is no graph.
	 */
	public GraphHopper b(String graphFolder)
	{
		File folder = new File(graphFolder + "-gh");
		if (!folder.isDirectory())
			folder = new File(graphFolder);
		File file = new File(folder, Graph.FILE_NAME);
		if (!file.isFile())
			throw new IllegalStateException("no graph file " + file);
		try
		{
			graph = Graph.read(file);
		}
		catch (IOException e)
		{
			throw new UncheckedIOException("cannot read graph " + file, e);
		}
		return this;
	}

	/** The loaded graph. */
	public Graph f()
	{
		return graph;
	}

	@Override
	public GHResponse a(GHRequest request)
	{
		GHResponse response = new GHResponse();
		if (graph == null)
		{
			response.error = "no graph loaded";
			return response;
		}
		graph.route(request.fromLat, request.fromLon, request.toLat, request.toLon, response);
		return response;
	}
}
