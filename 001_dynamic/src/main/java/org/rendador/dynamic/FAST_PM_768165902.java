/*
 * Runs a fixed run of guest instructions, 18 bytes long and counted as 8 by getX86Count, against a
 * Processor in one call. In order it pushes a value taken from esi onto the ss stack, loads a byte
 * from ds at bx plus 2 into eax, shifts that value left by the immediate 3, pushes the result and
 * cs, then performs a call whose target comes from cs, the return eip and the immediate 1318.
 * Intermediate register values stay in locals, and cpu fields are written only at a commit point.
 * Each step that can throw a ProcessorException has its own handler. That handler commits the
 * state reached so far, adjusts eip, and passes the exception to handleProtectedModeException.
 * getMicrocodes and getPositions describe the same sequence as parallel arrays.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_768165902 extends ProtectedModeTemplateBlock
{
    public int execute(Processor cpu)
    {
        // ss, esi and esp are captured once at entry. Every later step and every handler derives
        // its values from these snapshots, not from cpu fields that have not been committed yet.
        Segment ssTStack = cpu.ss;

        int ss_cpu_esi = cpu.esi;
        int siValue = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(ss_cpu_esi);

        int ss_cpu_esp = cpu.esp;
        try
        {
            // The first stack write uses the original esp and commits nothing, so a fault here
            // leaves esp unchanged.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(ssTStack,siValue,ss_cpu_esp);
        }
        catch (ProcessorException pe)
        {
            // Every handler recomputes ebp from the esi snapshot, as the success path does. The 3
            // added to eip here equals the first entry of getPositions; later handlers add 4, 12,
            // 14 and 15, which also appear there.
            cpu.ebp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ss_cpu_esi));
            cpu.eip += 3;

            cpu.handleProtectedModeException(pe);

            // Handlers return 8, the same as the success path and getX86Count.
            return 8;
        }

        Segment memcpyMemSrc = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        // The address is built in three steps: bx with base 0, then plus the immediate 2, then
        // through the ADDR_MASK16 helper. The ds segment is loaded separately.
        int memAddr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IW_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BX_addr0_ebx(0, cpu.ebx), 2));
        int memByte;
        try
        {
            memByte = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(memcpyMemSrc,memAddr);
        }
        catch (ProcessorException pe)
        {
            // The first push has already gone through by this point. Its esp value is therefore
            // computed here from the original esp and committed along with ebp.
            int pushedEsp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_ss_esp(ssTStack,ss_cpu_esp);
            int newEbp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ss_cpu_esi));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IW_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BX_addr0_ebx(0, cpu.ebx), 2));

            cpu.ebp = newEbp;
            cpu.esp = pushedEsp;
            cpu.eip += 4;

            cpu.handleProtectedModeException(pe);

            return 8;
        }

        // loadedEax and shiftedEax are local copies built from cpu.eax. cpu.eax receives
        // shiftedEax only in the handlers after the shift and on the success path.
        int loadedEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(cpu.eax, memByte);
        int axValue = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(loadedEax);
        int shiftCount = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(3);
        int shiftedAx = ProtectedModeUCodeStaticMethods.reg0_nef_SHL_reg0_reg1(axValue, shiftCount);
        int shiftedEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(loadedEax, shiftedAx);
        int pushAx = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(shiftedEax);
        // esp values chain from one push to the next: espAfterAx comes from the original esp,
        // espAfterCs from espAfterAx, and espBeforeCall from espAfterCs.
        int espAfterAx = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_ss_esp(ssTStack,ss_cpu_esp);
        try
        {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(ssTStack,pushAx,espAfterAx);
        }
        catch (ProcessorException pe)
        {
            // Flags are computed only on paths that get past the shift, so a fault before the
            // shift leaves all five flags as they were. Each such path reads the current cpu flags
            // and derives new ones from shiftedAx and the shift count.
            int newEbp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ss_cpu_esi));
            int shlCount = ProtectedModeUCodeStaticMethods.reg1_nef_SHL_reg1(shiftCount);
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_SHL_O16_FLAGS_cflag_reg0_reg1(cpu.getCarryFlag(), shiftedAx, shlCount);
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_SHL_O16_FLAGS_pflag_reg0_reg1(cpu.getParityFlag(), shiftedAx, shlCount);
            boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_SHL_O16_FLAGS_zflag_reg0_reg1(cpu.getZeroFlag(), shiftedAx, shlCount);
            boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_SHL_O16_FLAGS_sflag_reg0_reg1(cpu.getSignFlag(), shiftedAx, shlCount);
            // Overflow is the one flag derived from the unshifted axValue, through
            // reg2_nef_SHL_reg0; the other four flags use the shifted result.
            boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_SHL_O16_FLAGS_oflag_reg2_reg1(cpu.getOverflowFlag(), ProtectedModeUCodeStaticMethods.reg2_nef_SHL_reg0(axValue), shlCount);

            // MEM_RESET runs before flags and registers are committed, both here and on every
            // later commit path.
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();

            cpu.setOverflowFlag(overflow);
            cpu.setSignFlag(sign);
            cpu.setZeroFlag(zero);
            cpu.setParityFlag(parity);
            cpu.setCarryFlag(carry);
            cpu.ebp = newEbp;
            cpu.esp = espAfterAx;
            cpu.eax = shiftedEax;
            cpu.eip += 12;

            cpu.handleProtectedModeException(pe);

            return 8;
        }

        // cs is read inside the try, so a failure to load it is handled the same way as a failed
        // stack write.
        Segment ss_cpu_cs = cpu.cs;
        int espAfterCs;
        try
        {
            int csValue = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_CS_cs(ss_cpu_cs);
            espAfterCs = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_ss_esp(ssTStack,espAfterAx);
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(ssTStack,csValue,espAfterCs);
        }
        catch (ProcessorException pe)
        {
            // espAfterCs may be unassigned when this handler runs, so the esp to commit is
            // recomputed from espAfterAx.
            int pushedEsp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_ss_esp(ssTStack,espAfterAx);
            int newEbp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ss_cpu_esi));
            int shlCount = ProtectedModeUCodeStaticMethods.reg1_nef_SHL_reg1(shiftCount);
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_SHL_O16_FLAGS_cflag_reg0_reg1(cpu.getCarryFlag(), shiftedAx, shlCount);
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_SHL_O16_FLAGS_pflag_reg0_reg1(cpu.getParityFlag(), shiftedAx, shlCount);
            boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_SHL_O16_FLAGS_zflag_reg0_reg1(cpu.getZeroFlag(), shiftedAx, shlCount);
            boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_SHL_O16_FLAGS_sflag_reg0_reg1(cpu.getSignFlag(), shiftedAx, shlCount);
            boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_SHL_O16_FLAGS_oflag_reg2_reg1(cpu.getOverflowFlag(), ProtectedModeUCodeStaticMethods.reg2_nef_SHL_reg0(axValue), shlCount);

            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();

            cpu.setOverflowFlag(overflow);
            cpu.setSignFlag(sign);
            cpu.setZeroFlag(zero);
            cpu.setParityFlag(parity);
            cpu.setCarryFlag(carry);
            cpu.ebp = newEbp;
            cpu.esp = pushedEsp;
            cpu.eax = shiftedEax;
            cpu.eip += 14;

            cpu.handleProtectedModeException(pe);

            return 8;
        }

        // returnEip is derived from the starting eip and 18, the value getX86Length returns. It is
        // written to the stack and also combined with cs and the immediate 1318 to produce
        // targetEip.
        int espBeforeCall = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_ss_esp(ssTStack,espAfterCs);
        int returnEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip,18);
        int espAfterCall;
        int newEbp;
        int targetEip;
        try
        {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_CALL_O16_A16_ss_esp_eip(ssTStack,espBeforeCall,returnEip);
            espAfterCall = ProtectedModeUCodeStaticMethods.esp_nef_CALL_O16_A16_ss_esp(ssTStack,espBeforeCall);
            newEbp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ss_cpu_esi));
            targetEip = ProtectedModeUCodeStaticMethods.eip_nef_CALL_O16_A16_cs_eip_reg0(ss_cpu_cs,returnEip,ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(1318));
        }
        catch (ProcessorException pe)
        {
            int exceptionEbp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ss_cpu_esi));
            int shlCount = ProtectedModeUCodeStaticMethods.reg1_nef_SHL_reg1(shiftCount);
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_SHL_O16_FLAGS_cflag_reg0_reg1(cpu.getCarryFlag(), shiftedAx, shlCount);
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_SHL_O16_FLAGS_pflag_reg0_reg1(cpu.getParityFlag(), shiftedAx, shlCount);
            boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_SHL_O16_FLAGS_zflag_reg0_reg1(cpu.getZeroFlag(), shiftedAx, shlCount);
            boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_SHL_O16_FLAGS_sflag_reg0_reg1(cpu.getSignFlag(), shiftedAx, shlCount);
            boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_SHL_O16_FLAGS_oflag_reg2_reg1(cpu.getOverflowFlag(), ProtectedModeUCodeStaticMethods.reg2_nef_SHL_reg0(axValue), shlCount);

            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();

            cpu.setOverflowFlag(overflow);
            cpu.setSignFlag(sign);
            cpu.setZeroFlag(zero);
            cpu.setParityFlag(parity);
            cpu.setCarryFlag(carry);
            cpu.ebp = exceptionEbp;
            // espAfterCall may not exist if the call faulted, so this handler commits
            // espBeforeCall, the esp reached after the cs push.
            cpu.esp = espBeforeCall;
            cpu.eax = shiftedEax;
            cpu.eip += 15;

            cpu.handleProtectedModeException(pe);

            return 8;
        }

        // On success the flags are recomputed and memory state reset, and only then are registers
        // committed. cpu.eip was already read for returnEip, so overwriting it with targetEip here
        // is safe to reorder only after that read.
        int shlCount = ProtectedModeUCodeStaticMethods.reg1_nef_SHL_reg1(shiftCount);
        boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_SHL_O16_FLAGS_cflag_reg0_reg1(cpu.getCarryFlag(), shiftedAx, shlCount);
        boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_SHL_O16_FLAGS_pflag_reg0_reg1(cpu.getParityFlag(), shiftedAx, shlCount);
        boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_SHL_O16_FLAGS_zflag_reg0_reg1(cpu.getZeroFlag(), shiftedAx, shlCount);
        boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_SHL_O16_FLAGS_sflag_reg0_reg1(cpu.getSignFlag(), shiftedAx, shlCount);
        boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_SHL_O16_FLAGS_oflag_reg2_reg1(cpu.getOverflowFlag(), ProtectedModeUCodeStaticMethods.reg2_nef_SHL_reg0(axValue), shlCount);

        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();

        cpu.setOverflowFlag(overflow);
        cpu.setSignFlag(sign);
        cpu.setZeroFlag(zero);
        cpu.setParityFlag(parity);
        cpu.setCarryFlag(carry);
        cpu.eip = targetEip;
        cpu.ebp = newEbp;
        cpu.esp = espAfterCall;
        cpu.eax = shiftedEax;

        return 8;
    }
    
    public int getX86Length()
    {
        return 18;
    }

    public int getX86Count()
    {
        return 8;
    }

    /**
     * Holds 27 entries. getPositions also returns 27, and its i-th entry pairs with microcode i,
     * rising from 3 to 18.
     */
    public int[] getMicrocodes()
    {
        return new int[]{204,257,48,4,14,18,49,2,1,22,12,0,6,26,3,80,12,82,6,4,0,171,4,2,13,1318,28};
    }

    public int[] getPositions()
    {
        return new int[]{3,3,4,4,9,9,9,9,9,9,9,9,12,12,12,12,12,12,13,13,14,15,15,18,18,18,18};
    }

    /**
     * Output is toString followed by one "index: value" line per microcode, for example "0: 204"
     * and then "1: 257".
     */
    public String getDisplayString()
    {
        StringBuilder buffer = new StringBuilder();
        buffer.append(toString()).append('\n');
        int[] mcodes = getMicrocodes();
        for (int i = 0; i < mcodes.length; i++)
            buffer.append(i).append(": ").append(mcodes[i]).append('\n');
        return buffer.toString();
    }

}
