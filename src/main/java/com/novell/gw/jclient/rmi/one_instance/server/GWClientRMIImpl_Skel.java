/*
 * Server-side RMI skeleton that decodes incoming calls for GWClientRMIImpl and routes them to
 * getVersion or showComposeNewMailForm. dispatch maps the call to an operation number, reads any
 * argument from the call stream, invokes the method and writes the result back, turning stream
 * failures into RMI marshal exceptions.
 */
package com.novell.gw.jclient.rmi.one_instance.server;

import com.novell.gw.jclient.application.options.mailto.MailToOptions;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.rmi.MarshalException;
import java.rmi.Remote;
import java.rmi.UnmarshalException;
import java.rmi.server.Operation;
import java.rmi.server.RemoteCall;
import java.rmi.server.Skeleton;
import java.rmi.server.SkeletonMismatchException;

public final class GWClientRMIImpl_Skel implements Skeleton
{
    /**
     * Order matters: indexes 0 and 1 are the operation numbers dispatch switches on.
     */
    private static final Operation operations[] = {
        new Operation("java.lang.String getVersion()"), new Operation("void showComposeNewMailForm(com.novell.gw.jclient.application.options.mailto.MailToOptions)")
    };
    private static final long interfaceHash = -5859105361585374652L;

    public void dispatch(Remote obj, RemoteCall call, int op, long hash)
        throws Exception
    {
        int opnum;
        // A negative op means the caller named the method by its hash, which is mapped to an
        // index; otherwise op is the index itself and the interface hash must match.
        if(op < 0)
        {
            if(hash == -8081107751519807347L)
                opnum = 0;
            else
            if(hash == -5864399816943435708L)
                opnum = 1;
            else
                throw new UnmarshalException("invalid method hash");
        } else
        if(hash != -5859105361585374652L)
            throw new SkeletonMismatchException("interface hash mismatch");
        else
            opnum = op;
        GWClientRMIImpl server = (GWClientRMIImpl)obj;
        switch(opnum)
        {
        case 0:
            {
                // getVersion takes no arguments, so the input stream is released before invoking
                // it.
                call.releaseInputStream();
                String version = server.getVersion();
                try
                {
                    // true marks a normal return, after which the string is written as the result.
                    ObjectOutput out = call.getResultStream(true);
                    out.writeObject(version);
                    return;
                }
                catch(IOException marshalError)
                {
                    throw new MarshalException("error marshalling return", marshalError);
                }
            }

        // Leaves the switch for the argument reading below, which only operation 1 reaches.
        case 1:
            break;

        default:
            throw new UnmarshalException("invalid method number");
        }
        MailToOptions options;
        try
        {
            ObjectInput in = call.getInputStream();
            options = (MailToOptions)in.readObject();
        }
        catch(IOException readError)
        {
            throw new UnmarshalException("error unmarshalling arguments", readError);
        }
        catch(ClassNotFoundException classError)
        {
            throw new UnmarshalException("error unmarshalling arguments", classError);
        }
        finally
        {
            // Released in every case, including when decoding fails.
            call.releaseInputStream();
        }
        server.showComposeNewMailForm(options);
        try
        {
            // The void method has no result to write; opening the stream still signals a normal
            // return.
            call.getResultStream(true);
            return;
        }
        catch(IOException resultError)
        {
            throw new MarshalException("error marshalling return", resultError);
        }
    }

    public Operation[] getOperations()
    {
        try
        {
            // A copy is returned so callers cannot alter the shared table.
            return operations.clone();
        }
        catch(Throwable thrown)
        {
            throw rethrow(thrown);
        }
    }

    /**
     * Throws t as it is; the unchecked type parameter lets checked throwables pass without
     * wrapping.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T) t;
    }

    public GWClientRMIImpl_Skel()
    {
    }
}
