/*
 * Runs a fixed run of seven x86 instructions (28 bytes) against the processor state in protected
 * mode, using the static helpers from ProtectedModeUCodeStaticMethods for each micro-step. execute
 * keeps every result in locals and writes registers and flags back to the Processor only after all
 * steps that can throw have succeeded. Each catch block commits the results of the instructions
 * that come before the faulting one, moves eip to that instruction, and hands the exception to
 * handleProtectedModeException. The getters expose the block's length, instruction count and
 * copies of its microcode and position tables.
 */
package org.rendador.dynamic;

import static org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.*;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__1776648279 extends ProtectedModeTemplateBlock
{
    public int execute(Processor p)
    {
        // loads two dwords from the stack, sets eax = 965, ecx = arg & 3, edx = 1 << cl,
        // esi = second dword, then performs a near call
        Segment ss;
        Segment seg0 = seg0_nef_LOAD_SEG_SS_ss(ss = p.ss);
        int esp;
        // The ss segment and the esp snapshot taken here are reused by the later load and by the
        // call, so all stack accesses use the value esp had on entry.
        int addr0 = addr0_nef_ADDR_IB_addr0_immediate(addr0_nef_ADDR_ESP_addr0_esp(0, esp = p.esp), 12);
        int loaded0;
        try
        {
            loaded0 = reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0, addr0);
        } catch (ProcessorException pe) {
            addr0_nef_ADDR_IB_addr0_immediate(addr0_nef_ADDR_ESP_addr0_esp(0, esp), 12);
            // The first load belongs to the block's first instruction, so eip stays at the block
            // start and no registers are committed.
            p.eip += 0;
            p.handleProtectedModeException(pe);
            return x86_count;
        }
        Segment seg1 = seg0_nef_LOAD_SEG_SS_ss(ss);
        int addr1 = addr0_nef_ADDR_IB_addr0_immediate(addr0_nef_ADDR_ESP_addr0_esp(addr0_nef_MEM_RESET(), esp), 8);
        int loaded1;
        try
        {
            loaded1 = reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg1, addr1);
        } catch (ProcessorException pe) {
            // The second load belongs to a later instruction than the eax, ecx and edx steps, so
            // their effects are rebuilt here and committed before the fault is raised.
            int eax = eax_nef_STORE0_EAX_reg0(reg0_nef_LOAD0_ID_immediate(965));
            int masked;
            int ecx = ecx_nef_STORE0_ECX_reg0(masked = reg0_nef_AND_reg0_reg1(reg0_nef_LOAD0_ECX_ecx(ecx_nef_STORE0_ECX_reg0(loaded0)), reg1_nef_LOAD1_ID_immediate(3)));
            int edxLoaded;
            int shiftCount;
            int shifted;
            int edx = edx_nef_STORE0_EDX_reg0(shifted = reg0_nef_SHL_reg0_reg1(edxLoaded = reg0_nef_LOAD0_EDX_edx(edx_nef_STORE0_EDX_reg0(reg0_nef_LOAD0_ID_immediate(1))), shiftCount = reg1_nef_LOAD1_CL_ecx(ecx)));
            int shlSource;
            int shlCount;
            // The pf, zf and sf helpers also get the flag values left by the AND, so a zero shift
            // count can leave those values in place. For example, loaded0 = 4 gives ecx = 0 and
            // edx = 1. With loaded0 = 6, ecx = 2 and edx = 4.
            boolean cflag = cflag_nef_SHL_O32_FLAGS_cflag_reg2_reg1(cflag_nef_BITWISE_FLAGS_O32(), shlSource = reg2_nef_SHL_reg0(edxLoaded), shlCount = reg1_nef_SHL_reg1(shiftCount));
            boolean pflag = pflag_nef_SHL_O32_FLAGS_pflag_reg0_reg1(pflag_nef_BITWISE_FLAGS_O32_reg0(masked), shifted, shlCount);
            boolean zflag = zflag_nef_SHL_O32_FLAGS_zflag_reg0_reg1(zflag_nef_BITWISE_FLAGS_O32_reg0(masked), shifted, shlCount);
            boolean sflag = sflag_nef_SHL_O32_FLAGS_sflag_reg0_reg1(sflag_nef_BITWISE_FLAGS_O32_reg0(masked), shifted, shlCount);
            boolean oflag = oflag_nef_SHL_O32_FLAGS_oflag_reg2_reg1(oflag_nef_BITWISE_FLAGS_O32(), shlSource, shlCount);
            addr0_nef_ADDR_IB_addr0_immediate(addr0_nef_ADDR_ESP_addr0_esp(addr0_nef_MEM_RESET(), esp), 8);
            p.setOverflowFlag(oflag);
            p.setSignFlag(sflag);
            p.setZeroFlag(zflag);
            p.setParityFlag(pflag);
            p.setCarryFlag(cflag);
            p.edx = edx;
            p.ecx = ecx;
            p.eax = eax;
            // 19 is the byte offset of the instruction that loads esi, which matches an entry in
            // positions.
            p.eip += 19;
            p.handleProtectedModeException(pe);
            return x86_count;
        }
        // The return address is the byte just past the whole block, because the call is its last
        // instruction.
        int nextEip = eip_nef_EIP_UPDATE_eip_x86length(p.eip, x86_length);
        int eax;
        int masked;
        int ecx;
        int edxLoaded;
        int shiftCount;
        int shifted;
        int edx;
        int newEsp;
        int esi;
        int newEip;
        try
        {
            // The return address is pushed first, so a fault on the push happens before any
            // register results are made final.
            memorywrite_hef_CALL_O32_A32_ss_esp_eip(ss, esp, nextEip);
            eax = eax_nef_STORE0_EAX_reg0(reg0_nef_LOAD0_ID_immediate(965));
            ecx = ecx_nef_STORE0_ECX_reg0(masked = reg0_nef_AND_reg0_reg1(reg0_nef_LOAD0_ECX_ecx(ecx_nef_STORE0_ECX_reg0(loaded0)), reg1_nef_LOAD1_ID_immediate(3)));
            edx = edx_nef_STORE0_EDX_reg0(shifted = reg0_nef_SHL_reg0_reg1(edxLoaded = reg0_nef_LOAD0_EDX_edx(edx_nef_STORE0_EDX_reg0(reg0_nef_LOAD0_ID_immediate(1))), shiftCount = reg1_nef_LOAD1_CL_ecx(ecx)));
            newEsp = esp_nef_CALL_O32_A32_ss_esp(ss, esp);
            esi = esi_nef_STORE0_ESI_reg0(loaded1);
            // The call target is derived from cs, the return address and the immediate operand.
            // esp and eip only change at the end, from newEsp and newEip.
            newEip = eip_nef_CALL_O32_A32_cs_eip_reg0(p.cs, nextEip, reg0_nef_LOAD0_ID_immediate(34426));
        } catch (ProcessorException pe) {
            // The push faulted, so all instructions before the call have completed. This includes
            // the esi load, which the earlier catch leaves out.
            int faultEax = eax_nef_STORE0_EAX_reg0(reg0_nef_LOAD0_ID_immediate(965));
            int faultMasked;
            int faultEcx = ecx_nef_STORE0_ECX_reg0(faultMasked = reg0_nef_AND_reg0_reg1(reg0_nef_LOAD0_ECX_ecx(ecx_nef_STORE0_ECX_reg0(loaded0)), reg1_nef_LOAD1_ID_immediate(3)));
            int faultEdxLoaded;
            int faultShiftCount;
            int faultShifted;
            int faultEdx = edx_nef_STORE0_EDX_reg0(faultShifted = reg0_nef_SHL_reg0_reg1(faultEdxLoaded = reg0_nef_LOAD0_EDX_edx(edx_nef_STORE0_EDX_reg0(reg0_nef_LOAD0_ID_immediate(1))), faultShiftCount = reg1_nef_LOAD1_CL_ecx(faultEcx)));
            int faultEsi = esi_nef_STORE0_ESI_reg0(loaded1);
            int shlSource;
            int shlCount;
            boolean cflag = cflag_nef_SHL_O32_FLAGS_cflag_reg2_reg1(cflag_nef_BITWISE_FLAGS_O32(), shlSource = reg2_nef_SHL_reg0(faultEdxLoaded), shlCount = reg1_nef_SHL_reg1(faultShiftCount));
            boolean pflag = pflag_nef_SHL_O32_FLAGS_pflag_reg0_reg1(pflag_nef_BITWISE_FLAGS_O32_reg0(faultMasked), faultShifted, shlCount);
            boolean zflag = zflag_nef_SHL_O32_FLAGS_zflag_reg0_reg1(zflag_nef_BITWISE_FLAGS_O32_reg0(faultMasked), faultShifted, shlCount);
            boolean sflag = sflag_nef_SHL_O32_FLAGS_sflag_reg0_reg1(sflag_nef_BITWISE_FLAGS_O32_reg0(faultMasked), faultShifted, shlCount);
            boolean oflag = oflag_nef_SHL_O32_FLAGS_oflag_reg2_reg1(oflag_nef_BITWISE_FLAGS_O32(), shlSource, shlCount);
            addr0_nef_MEM_RESET();
            p.setOverflowFlag(oflag);
            p.setSignFlag(sflag);
            p.setZeroFlag(zflag);
            p.setParityFlag(pflag);
            p.setCarryFlag(cflag);
            p.esi = faultEsi;
            p.edx = faultEdx;
            p.ecx = faultEcx;
            p.eax = faultEax;
            // 23 is the byte offset of the call instruction, which also appears in positions.
            p.eip += 23;
            p.handleProtectedModeException(pe);
            return x86_count;
        }
        int shlSource;
        int shlCount;
        // The flags are computed only after the try block succeeds, so a fault inside it never
        // commits the SHL flags from this path.
        boolean cflag = cflag_nef_SHL_O32_FLAGS_cflag_reg2_reg1(cflag_nef_BITWISE_FLAGS_O32(), shlSource = reg2_nef_SHL_reg0(edxLoaded), shlCount = reg1_nef_SHL_reg1(shiftCount));
        boolean pflag = pflag_nef_SHL_O32_FLAGS_pflag_reg0_reg1(pflag_nef_BITWISE_FLAGS_O32_reg0(masked), shifted, shlCount);
        boolean zflag = zflag_nef_SHL_O32_FLAGS_zflag_reg0_reg1(zflag_nef_BITWISE_FLAGS_O32_reg0(masked), shifted, shlCount);
        boolean sflag = sflag_nef_SHL_O32_FLAGS_sflag_reg0_reg1(sflag_nef_BITWISE_FLAGS_O32_reg0(masked), shifted, shlCount);
        boolean oflag = oflag_nef_SHL_O32_FLAGS_oflag_reg2_reg1(oflag_nef_BITWISE_FLAGS_O32(), shlSource, shlCount);
        addr0_nef_MEM_RESET();
        p.setOverflowFlag(oflag);
        p.setSignFlag(sflag);
        p.setZeroFlag(zflag);
        p.setParityFlag(pflag);
        p.setCarryFlag(cflag);
        // All stores to the Processor come last, so an exception thrown above leaves these
        // registers as the catch blocks set them.
        p.eip = newEip;
        p.esi = esi;
        p.esp = newEsp;
        p.edx = edx;
        p.ecx = ecx;
        p.eax = eax;
        return x86_count;
    }

    public int getX86Length()
    {
        return x86_length;
    }

    public int getX86Count()
    {
        return x86_count;
    }

    /**
     * Returns a fresh copy, so callers cannot change the shared static table.
     */
    public int[] getMicrocodes()
    {
       int[] ret = new int[microcodes_length];
       System.arraycopy(microcodes, 0, ret, 0, microcodes_length);
       return ret;
    }

    /**
     * Each positions entry lines up with the microcode at the same index, and both arrays are
     * copied to the same length.
     */
    public int[] getPositions()
    {
       int[] ret = new int[microcodes_length];
       System.arraycopy(positions, 0, ret, 0, microcodes_length);
       return ret;
    }

    /**
     * Holds 35 entries, which is the value of microcodes_length. Shared by every caller and never
     * written.
     */
    private static int[] microcodes = {
5, 311, 3, 12, 169, 205, 0, 255, 1, 209, 203, 168, 3, 57, 205, 191, 255, 965, 155, 220, 92, 80, 209, 216, 5, 311, 3, 8, 169, 207, 0, 2, 255, -31110, 472};
    private static int[] positions = {
4, 4, 4, 4, 4, 4, 4, 9, 9, 9, 12, 12, 12, 12, 12, 12, 17, 17, 17, 19, 19, 19, 19, 19, 23, 23, 23, 23, 23, 23, 23, 28, 28, 28, 28};
    /**
     * x86_length equals the last entry in positions, and x86_count matches the seven distinct
     * offsets in that table.
     */
    private static final int microcodes_length = 35, x86_length = 28, x86_count = 7;
}
