/*
 * Runs a fixed run of six x86 instructions in protected mode as one block of calls on the CPU
 * state. Two doublewords are read from DS at immediate addresses and written to DS at ECX+56 and
 * ECX+60. Then ESI is ANDed with itself and EIP is set from a conditional jump on the resulting
 * zero flag. Register and flag results stay in locals and are written to the Processor only at the
 * end or inside a fault handler, so a fault leaves state as it was before the faulting
 * instruction. The length and count getters describe the same run.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1105160492 extends ProtectedModeTemplateBlock
{
    /**
     * Returns 6, the instruction count, on every path, including each fault path after
     * handleProtectedModeException has been called.
     */
    public int execute(Processor cpu)
    { Segment lastSeg;
     int lastAddr; boolean lastCondition;
     int lastSource;
     boolean microtemp3; Segment microtempseg4; boolean microtemp4; int microtemp5;
     boolean microtemp6; int microtemp7; int microtemp8; int jumpOffset;
     lastSeg = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
     // The block has no register base for this read, so the address is only the immediate added to
     // 0.
     lastAddr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2038256);
     // on a fault, commit the state reached so far, advance EIP to the faulting instruction and hand the exception over
     int nextEip = 0; try{nextEip = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(lastSeg, lastAddr);} catch(org.rendador.emulator.processor.ProcessorException e){ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2038256); cpu.eip += 0; cpu.handleProtectedModeException(e); return 6;};
     lastSeg = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
     lastAddr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), cpu.ecx), 56);
     // The loaded value passes through the EAX slot into lastSource, so the store writes the same
     // value that EAX will finally hold. cpu.eax itself is not written yet.
     lastSource = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(nextEip));
     // A fault in this store happens after the first instruction finished, so EAX is committed and
     // EIP moves past its 5 bytes.
     try{ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(lastSeg, lastAddr, lastSource);} catch(org.rendador.emulator.processor.ProcessorException e){microtemp7 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(nextEip); ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), cpu.ecx), 56); cpu.eax = microtemp7; cpu.eip += 5; cpu.handleProtectedModeException(e); return 6;};
     lastSeg = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
     lastAddr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2038272);
     // The second load replaces EAX, so a fault here still commits the earlier value, nextEip,
     // with EIP advanced by 8.
     try{microtemp7 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(lastSeg, lastAddr);} catch(org.rendador.emulator.processor.ProcessorException e){microtemp8 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(nextEip); ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2038272); cpu.eax = microtemp8; cpu.eip += 8; cpu.handleProtectedModeException(e); return 6;};
     lastSeg = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
     lastAddr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), cpu.ecx), 60);
     microtemp8 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(microtemp7);
     lastSource = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(microtemp8);
     try{ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(lastSeg, lastAddr, lastSource);} catch(org.rendador.emulator.processor.ProcessorException e){ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), cpu.ecx), 60); cpu.eax = microtemp8; cpu.eip += 13; cpu.handleProtectedModeException(e); return 6;};
     microtempseg4 = cpu.cs;
     // 20 is the whole block length, so the jump is measured from the address after the last
     // instruction.
     lastSource = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 20);
     jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(5);
     // ESI is ANDed with itself, so the result is zero only when ESI is zero, and that decides
     // lastCondition.
     lastAddr = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(cpu.esi), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ESI_esi(cpu.esi));
     lastCondition = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(lastAddr);
     // The flag-setting instruction completed before the jump, so this handler commits all five
     // flags and EAX and points EIP at offset 18, where the jump starts.
     try{microtemp5 = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O8_cs_eip_reg0_zflag(microtempseg4, lastSource, jumpOffset, lastCondition);} catch(org.rendador.emulator.processor.ProcessorException e){microtemp3 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32(); microtemp4 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(lastAddr); microtemp6 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(lastAddr); boolean const15 = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32(); ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(); cpu.setOverflowFlag(const15); cpu.setSignFlag(microtemp6); cpu.setZeroFlag(lastCondition); cpu.setParityFlag(microtemp4); cpu.setCarryFlag(microtemp3); cpu.eax = microtemp8; cpu.eip += 18; cpu.handleProtectedModeException(e); return 6;};
     microtemp3 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
     microtemp4 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(lastAddr);
     microtemp6 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(lastAddr);
     boolean const15 = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
     ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
     cpu.setOverflowFlag(const15);
     cpu.setSignFlag(microtemp6);
     cpu.setZeroFlag(lastCondition);
     cpu.setParityFlag(microtemp4);
     cpu.setCarryFlag(microtemp3);
     // EIP comes from the jump result rather than an addition, since it already holds either the
     // fall-through or the taken address.
     cpu.eip = microtemp5;
     cpu.eax = microtemp8;
     return 6;
    }

    public int getX86Length()
    {
        // Bytes covered by the six instructions, matching the offset passed to the EIP update.
        return 20;
    }

    public int getX86Count()
    {
        return 6;
    }

    public int[] getMicrocodes()
    {
        // Holds 34 entries, the same count as getPositions, which pairs each entry with a
        // position.
        return new int[]{14,229,6640,169,155,0,152,14,308,3,56,161,0,
            14,229,6656,169,155,0,152,14,308,3,60,161,0,204,272,57,191,2,8,5,45};
    }

    public int[] getPositions()
    {
        // The values rise through 5, 8, 13, 16, 18 and 20, and end at the block length. Among them
        // are 5, 8, 13 and 18, the EIP offsets that execute's fault handlers use.
        return new int[]{5,5,5,5,5,5,8,8,8,8,8,8,8,13,13,13,13,13,13,
            16,16,16,16,16,16,16,18,18,18,18,20,20,20,20};
    }

}
