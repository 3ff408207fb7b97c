/*
 * Executes a fixed run of four x86 instructions in protected mode against a Processor: a load of
 * EAX from ECX plus 16, clearing EDX, setting EBX to 2, and a call that pushes the return address.
 * Every result goes into a local first and reaches the cpu fields only after the whole try block
 * has finished. If a ProcessorException escapes, the catch rebuilds the results of the
 * instructions before the call, commits them, points EIP at the call and hands the exception to
 * the processor. getMicrocodes and getPositions return parallel 19-entry tables that
 * getDisplayString lists by index.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1366203162
extends ProtectedModeTemplateBlock
{
    public int execute(Processor cpu)
    {
        // x86count is returned unchanged on both the success and the fault path.
        int x86count = 4;
        final Segment ss0 = cpu.ss;
        final int esp0 = cpu.esp;
        // EIP just past the whole 15-byte block; it serves as the pushed return address and as the
        // base the call target is computed from.
        final int eip_updated = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 15);
        final boolean cflag0;
        final boolean oflag0;
        final boolean pflag0;
        final boolean zflag0;
        final boolean sflag0;
        int eax0;
        int xor0;
        int ebx0;
        int edx0;
        int esp1;
        int eip_int0;
        try {
            // push the return address
            ProtectedModeUCodeStaticMethods.memorywrite_hef_CALL_O32_A32_ss_esp_eip(ss0, esp0, eip_updated);
            // The EAX load comes after the push, so if the push throws, EAX has not been read yet
            // and the catch performs this load again.
            eax0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(0, cpu.ecx), 16)));
            // edx = 0
            edx0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0((xor0 = ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(cpu.edx))));
            // ebx = 2
            ebx0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(2));
            // The post-push ESP is held in esp1 and written to cpu.esp only on success, so on the
            // fault path cpu.esp keeps its old value.
            esp1 = ProtectedModeUCodeStaticMethods.esp_nef_CALL_O32_A32_ss_esp(ss0, esp0);
            // The call target is built from CS, the post-block EIP and the immediate 52985 inside
            // the try, so a ProcessorException from it also takes the fault path.
            eip_int0 = ProtectedModeUCodeStaticMethods.eip_nef_CALL_O32_A32_cs_eip_reg0(cpu.cs, eip_updated, ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(52985));
        } catch(ProcessorException pe) {
            // The catch recomputes the three instructions before the call from the current cpu
            // registers, because the try's locals may not have been assigned when the exception
            // was thrown.
            final int eax1 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(0, cpu.ecx), 16)));
            // edx = 0
            final int xor1;
            final int edx1 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0((xor1 = ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(cpu.edx))));
            // ebx = 2
            final int ebx1 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(2));
            
            // Flags come from the XOR result xor1, which is zero for EDX XOR EDX; carry and
            // overflow are derived without an operand.
            final boolean cflag1 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            final boolean pflag1 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(xor1);
            final boolean zflag1 = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(xor1);
            final boolean sflag1 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(xor1);
            final boolean oflag1 = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
            // Memory address state is reset before anything is committed, as on the success path.
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            // commit state from successful microcodes
            cpu.setOverflowFlag(oflag1);
            cpu.setSignFlag(sflag1);
            cpu.setZeroFlag(zflag1);
            cpu.setParityFlag(pflag1);
            cpu.setCarryFlag(cflag1);
            cpu.ebx = ebx1;
            cpu.edx = edx1;
            cpu.eax = eax1;
            // getPositions gives the last four microcodes 15 and the five before them 10, so
            // adding 10 leaves EIP on the first byte of the call when the exception is raised.
            cpu.eip += 10;
            // The exception is passed on only after the registers and flags of the completed
            // instructions are committed.
            cpu.handleProtectedModeException(pe);
            return x86count;
        }
        // Flags are derived only after the try succeeds, from xor0.
        cflag0 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
        pflag0 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(xor0);
        zflag0 = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(xor0);
        sflag0 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(xor0);
        oflag0 = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        // commit state from successful microcodes
        cpu.setOverflowFlag(oflag0);
        cpu.setSignFlag(sflag0);
        cpu.setZeroFlag(zflag0);
        cpu.setParityFlag(pflag0);
        cpu.setCarryFlag(cflag0);
        // EIP takes the call target rather than the block end, since the block finishes with a
        // transfer of control.
        cpu.eip = eip_int0;
        cpu.esp = esp1;
        cpu.ebx = ebx0;
        cpu.edx = edx0;
        cpu.eax = eax0;
        return x86count;
    }
    /**
     * The same 15 used to compute eip_updated.
     */
    public int getX86Length()
    {
        return 15;
    }
    public int getX86Count()
    {
        return 4;
    }
    /**
     * Nineteen entries, matched one to one with getPositions; each call builds a new array.
     */
    public int[] getMicrocodes()
    {
        return new int[]
        {
            0xff,
            2,
            200,
            14,
            308,
            3,
            16,
            79,
            155,
            0,
            220,
            217,
            41,
            209,
            191,
            2,
            255,
            52985,
            472
        };
    }
    public int[] getPositions()
    {
        return new int[]
        {
            5,
            5,
            5,
            8,
            8,
            8,
            8,
            8,
            8,
            8,
            10,
            10,
            10,
            10,
            10,
            15,
            15,
            15,
            15
        };
    }
    /**
     * Produces toString followed by one "index: value" line per microcode.
     */
    public String getDisplayString()
    {
        StringBuilder builder = new StringBuilder();
        builder.append(toString()).append('\n');
        int[] ucodes = getMicrocodes();
        for (int i = 0; i < ucodes.length; i++) {
            builder.append(i).append(": ").append(ucodes[i]).append('\n');
        }
        return builder.toString();
    }
}
