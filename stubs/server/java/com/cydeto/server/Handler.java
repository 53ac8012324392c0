// Stand-in for the school's server (stubs/): one endpoint; what it returns becomes the reply's data.
package com.cydeto.server;

public interface Handler {
    Object handle(Request r) throws ApiError;
}
