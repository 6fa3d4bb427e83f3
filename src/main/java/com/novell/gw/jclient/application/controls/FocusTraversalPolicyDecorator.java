/*
 * Forwards each traversal query to the wrapped policy and returns its answer unchanged, so a
 * subclass can override single methods and keep the wrapped behavior for the rest.
 */
package com.novell.gw.jclient.application.controls;

import java.awt.Component;
import java.awt.Container;
import java.awt.FocusTraversalPolicy;
import java.awt.Window;

/**
 * Delegates all calls to another focus traversal policy.
 */
public class FocusTraversalPolicyDecorator extends FocusTraversalPolicy
{
    /**
     * Set once in the constructor with no null check; a null policy makes every query throw
     * NullPointerException.
     */
    private FocusTraversalPolicy policy;

    public FocusTraversalPolicyDecorator(FocusTraversalPolicy policy)
    {
        this.policy = policy;
    }

    public Component getComponentAfter(Container aContainer, Component aComponent)
    {
        return policy.getComponentAfter(aContainer, aComponent);
    }

    public Component getComponentBefore(Container aContainer, Component aComponent)
    {
        return policy.getComponentBefore(aContainer, aComponent);
    }

    public Component getFirstComponent(Container aContainer)
    {
        return policy.getFirstComponent(aContainer);
    }

    public Component getLastComponent(Container aContainer)
    {
        return policy.getLastComponent(aContainer);
    }

    public Component getDefaultComponent(Container aContainer)
    {
        return policy.getDefaultComponent(aContainer);
    }

    public Component getInitialComponent(Window window)
    {
        // getInitialComponent is concrete in FocusTraversalPolicy, so forwarding it keeps the
        // wrapped policy's own override instead of the base default of getDefaultComponent.
        return policy.getInitialComponent(window);
    }

}
