package com.a.a.a.a.a;

/**
 * Stand-in for the radial menu library's item listener (not served under this name).
 */
public interface d
{
	void execute();
}
