/*
 * Runs as one block three register moves (ESI into EAX, ECX into EDX, immediate 0x1ab5f0 into EBX)
 * followed by a 32-bit near call. The return-address stack write comes first in the try block, and
 * register results stay in locals until the new ESP and EIP are known. On a fault the moved values
 * are rebuilt and committed, EIP is placed at the call, and ESP stays unchanged. getX86Length and
 * getX86Count describe this 14-byte, four-instruction run.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__922593707 extends ProtectedModeTemplateBlock
{
    @Override
    public int execute(org.rendador.emulator.processor.Processor cpu)
    {
        int eip_original = 0;
        int eip = 0;
        int _r = 4;
        int _r0;
        int eax_RX;
        int edx_RX;
        int ebx_RX;

            /*  NEAR CALL  */
            Segment seg0_SS_ss = cpu.ss;
            eip_original = cpu.eip;
            int esp_RX = cpu.esp;
            // The return address is entry EIP plus the block's 14 bytes (0xe), the address just
            // after the call.
            int eip_RX = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, (0xe));
            try {
    // The return address is written through SS at the current esp_RX; the new ESP value is
    // computed separately further down.
    ProtectedModeUCodeStaticMethods.memorywrite_hef_CALL_O32_A32_ss_esp_eip(seg0_SS_ss,esp_RX,eip_RX);
    
            /*  ESI  */
            _r0 = ((ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(cpu.esi)));
            /*  EAX  */
            eax_RX = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(_r0);
            /*  ECX  */
            _r0 = ((ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(cpu.ecx)));
            /*  EDX  */
            edx_RX = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(_r0);
            /*  32BIT_IMMEDIATE(0x001ab5f0)  */
            _r0 = ((ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate((0x01ab5f0))));
            /*  EBX  */
            ebx_RX = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(_r0);
            // This is ESP after the push, and it reaches cpu.esp only on success, so a fault
            // leaves ESP at its entry value.
            esp_RX = ProtectedModeUCodeStaticMethods.esp_nef_CALL_O32_A32_ss_esp(seg0_SS_ss,esp_RX);
            /*  32BIT_IMMEDIATE(0xfffffa8c)  */
            _r0 = ((ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate((0xfffffa8c))));
            // The call target comes from the return address, the displacement 0xfffffa8c and CS.
            eip = ProtectedModeUCodeStaticMethods.eip_nef_CALL_O32_A32_cs_eip_reg0(cpu.cs,eip_RX,_r0);
            } catch (ProcessorException e) {
               /*  ESI  */
               _r0 = ((ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(cpu.esi)));
               /*  EAX  */
               eax_RX = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(_r0);
               /*  ECX  */
               _r0 = ((ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(cpu.ecx)));
               /*  EDX  */
               edx_RX = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(_r0);
               /*  32BIT_IMMEDIATE(0x001ab5f0)  */
               _r0 = ((ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate((0x01ab5f0))));
               /*  EBX  */
               ebx_RX = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(_r0);
               // The register moves do not depend on the stack write, so the handler redoes and
               // commits them as finished. EIP is set to offset 9, so only the call is retried.
               cpu.ebx = ebx_RX;
               cpu.edx = edx_RX;
               cpu.eax = eax_RX;
               eip = eip_original + 9;
               cpu.eip = eip;
               cpu.handleProtectedModeException(e);
               return _r;
            }
    
            // EIP, ESP and the three moved registers are written to cpu only here, after the try
            // block finished without a fault.
            cpu.eip = eip;
            cpu.esp = esp_RX;
            cpu.ebx = ebx_RX;
            cpu.edx = edx_RX;
            cpu.eax = eax_RX;
    
        // Returns 4 on every path, equal to getX86Count.
        return (_r);
    }
    public int getX86Length() {
        return (0xe);
    }
    public int getX86Count() {
        return (4);
    }
    /**
     * There are eleven microcode words, and index i pairs with index i of getPositions.
     */
    public int[] getMicrocodes() {
        int[] m = new int[11];
        m[0] = (0x0ff);
        m[1] = (0x0ffffb5f0);
        m[2] = (0x0c8);
        m[3] = (0x0cc);
        m[4] = (0x09b);
        m[5] = (0x0cb);
        m[6] = (0x0d1);
        m[7] = (0x002);
        m[8] = (0x0ff);
        m[9] = (0x0fffffa8c);
        m[10] = (0x1d8);
        return m;
    }
    /**
     * The positions take the values 5, 7, 9 and 14 inside the 14-byte block. Offset 9, used by the
     * fault handler, is the last boundary before the final four microcodes.
     */
    public int[] getPositions() {
        int[] p = new int[11];
        p[0] = (0x005);
        p[1] = (0x005);
        p[2] = (0x005);
        p[3] = (0x007);
        p[4] = (0x007);
        p[5] = (0x009);
        p[6] = (0x009);
        p[7] = (0x00e);
        p[8] = (0x00e);
        p[9] = (0x00e);
        p[10] = (0x00e);
        return p;
    }
}
