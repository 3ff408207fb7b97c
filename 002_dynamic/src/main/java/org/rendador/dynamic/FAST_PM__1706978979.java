/*
 * Runs six guest instructions in protected mode as one block. It reads a dword from DS at EBX plus
 * 12, compares it with zero into AL and masks EAX to that byte, pops ESI and then ECX, and returns
 * through the stack. All memory reads happen first, and the register and flag results are written
 * only after every read has succeeded. Each read that can fault has its own handler. The handler
 * commits the instructions before the faulting one, moves EIP to that instruction and passes the
 * exception to the processor. The four methods below the executor describe the same block's
 * length, instruction count, codes and positions.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__1706978979 extends ProtectedModeTemplateBlock {

    /**
     * Returns 6 on every path, including after a fault has been passed to
     * handleProtectedModeException. Writes to cpu happen only after the last read that can throw,
     * or inside the handler of the read that failed.
     */
    public int execute(Processor cpu)
    {
        int x86Count = 6;
        int addr;
        int value;
        int esiPop;
        int ecxPop;
        int esp1;
        int esp2;
        int target;
        int reg0;
        int reg1;
        int reg2;
        int masked;
        int newEax;
        int newEsi;
        int newEcx;
        int newEsp;
        Segment seg;
        Segment ss;
        int esp;
        boolean cf;
        boolean pf;
        boolean af;
        boolean zf;
        boolean sf;
        boolean of;

        seg = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        // The address is EBX plus the immediate 12, built from a zero base. It is read through the
        // DS segment loaded just above.
        addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(0, cpu.ebx), 12);
        try
        {
            value = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg, addr);
        }
        catch(ProcessorException exc)
        {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(0, cpu.ebx), 12);
            // No instruction has completed here, so EIP stays at the start of the block. No
            // register or flag is written before the handler runs.
            cpu.eip += 0;
            cpu.handleProtectedModeException(exc);
            return x86Count;
        }
        // SS and ESP are read once. The pops below work on local copies, and cpu.esp is written
        // only when a step commits.
        ss = cpu.ss;
        esp = cpu.esp;
        try
        {
            // If this pop fails, the compare, set and mask instructions have already completed,
            // because they need only value. The handler therefore rebuilds their results before
            // giving up.
            esiPop = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(ss, esp);
        }
        catch(ProcessorException exc)
        {
            // This repeats the main path's subtract, set-if-greater and mask chain on the loaded
            // value. That way the state the exception handler sees includes those three finished
            // instructions.
            reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(0);
            reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(value, reg1);
            zf = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0);
            sf = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0);
            reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(value);
            of = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0, reg1, reg2);
            masked = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(cpu.eax, ProtectedModeUCodeStaticMethods.reg0_nef_SETG_zflag_sflag_oflag(zf, sf, of) ? 1 : 0)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(255));
            newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(masked);
            cf = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            pf = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(masked);
            af = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0, reg1, reg2);
            zf = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(masked);
            sf = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(masked);
            of = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(of);
            cpu.setSignFlag(sf);
            cpu.setZeroFlag(zf);
            cpu.setAuxiliaryCarryFlag(af);
            cpu.setParityFlag(pf);
            cpu.setCarryFlag(cf);
            cpu.eax = newEax;
            // Adding 12 leaves EIP on the pop into ESI that faulted. ESI and ESP keep their old
            // values because that pop never completed.
            cpu.eip += 12;
            cpu.handleProtectedModeException(exc);
            return x86Count;
        }
        // The stack pointer after the first pop is computed separately and fed to the next read.
        // The second pop therefore reads the following slot without touching cpu.esp.
        esp1 = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(ss, esp));
        try
        {
            ecxPop = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(ss, esp1);
        }
        catch(ProcessorException exc)
        {
            reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(0);
            reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(value, reg1);
            zf = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0);
            sf = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0);
            reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(value);
            of = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0, reg1, reg2);
            masked = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(cpu.eax, ProtectedModeUCodeStaticMethods.reg0_nef_SETG_zflag_sflag_oflag(zf, sf, of) ? 1 : 0)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(255));
            newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(masked);
            // The first pop has completed, so its value is committed to ESI and esp1 to ESP, along
            // with EAX and the flags.
            newEsi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(esiPop);
            cf = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            pf = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(masked);
            af = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0, reg1, reg2);
            zf = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(masked);
            sf = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(masked);
            of = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(of);
            cpu.setSignFlag(sf);
            cpu.setZeroFlag(zf);
            cpu.setAuxiliaryCarryFlag(af);
            cpu.setParityFlag(pf);
            cpu.setCarryFlag(cf);
            cpu.esi = newEsi;
            cpu.esp = esp1;
            cpu.eax = newEax;
            // Adding 13 leaves EIP on the pop into ECX.
            cpu.eip += 13;
            cpu.handleProtectedModeException(exc);
            return x86Count;
        }
        esp2 = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(ss, esp1));
        try
        {
            // This reads the return target from the stack at esp2. If it faults, both pops and the
            // arithmetic are committed, and EIP advances by 14 to the return instruction itself.
            target = ProtectedModeUCodeStaticMethods.eip_hef_RET_O32_A32_ss_esp(ss, esp2);
        }
        catch(ProcessorException exc)
        {
            reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(0);
            reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(value, reg1);
            zf = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0);
            sf = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0);
            reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(value);
            of = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0, reg1, reg2);
            masked = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(cpu.eax, ProtectedModeUCodeStaticMethods.reg0_nef_SETG_zflag_sflag_oflag(zf, sf, of) ? 1 : 0)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(255));
            newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(masked);
            newEcx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ecxPop);
            newEsi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(esiPop);
            cf = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            pf = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(masked);
            af = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0, reg1, reg2);
            zf = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(masked);
            sf = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(masked);
            of = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(of);
            cpu.setSignFlag(sf);
            cpu.setZeroFlag(zf);
            cpu.setAuxiliaryCarryFlag(af);
            cpu.setParityFlag(pf);
            cpu.setCarryFlag(cf);
            cpu.esi = newEsi;
            cpu.esp = esp2;
            cpu.ecx = newEcx;
            cpu.eax = newEax;
            cpu.eip += 14;
            cpu.handleProtectedModeException(exc);
            return x86Count;
        }
        // compare the loaded value with 0, set AL if greater, then mask EAX to its low byte
        reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(0);
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(value, reg1);
        zf = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0);
        sf = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0);
        reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(value);
        of = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0, reg1, reg2);
        // The AND with 255 keeps only the low byte that the AL store just wrote, so the upper 24
        // bits of EAX are cleared whatever they held. For example, EAX 0x12345678 with a true
        // set-if-greater result becomes 0x12345601 after the store and 1 after the mask.
        masked = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(cpu.eax, ProtectedModeUCodeStaticMethods.reg0_nef_SETG_zflag_sflag_oflag(zf, sf, of) ? 1 : 0)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(255));
        newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(masked);
        newEcx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ecxPop);
        // The final ESP comes from the return helper applied to esp2, not from esp2 itself, so the
        // slot holding the target is consumed as well.
        newEsp = ProtectedModeUCodeStaticMethods.esp_nef_RET_O32_A32_ss_esp(ss, esp2);
        newEsi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(esiPop);
        // Carry and overflow come from the bitwise helpers, which take no operand. Auxiliary carry
        // is kept from the subtraction's reg0, reg1 and reg2, and parity, zero and sign are taken
        // from the masked value.
        cf = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
        pf = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(masked);
        af = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0, reg1, reg2);
        zf = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(masked);
        sf = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(masked);
        of = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
        // The memory reset runs just before the cpu writes, at the same point on all four exit
        // paths.
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(of);
        cpu.setSignFlag(sf);
        cpu.setZeroFlag(zf);
        cpu.setAuxiliaryCarryFlag(af);
        cpu.setParityFlag(pf);
        cpu.setCarryFlag(cf);
        // EIP is set to the popped target outright rather than advanced, because the block ends in
        // a transfer of control.
        cpu.eip = target;
        cpu.esi = newEsi;
        cpu.esp = newEsp;
        cpu.ecx = newEcx;
        cpu.eax = newEax;
        return x86Count;
    }

    /**
     * This is the total byte length of the six instructions. It equals the last entry of
     * getPositions.
     */
    public int getX86Length()
    {
        return 15;
    }

    /**
     * This matches the x86Count that execute returns on every path.
     */
    public int getX86Count()
    {
        return 6;
    }

    /**
     * Returns a fixed table of 26 codes for the block, the same length as the array from
     * getPositions.
     */
    public int[] getMicrocodes()
    {
        return new int[] {
            0xe, 0x136, 0x3, 0xc, 0xa9, 0xa8, 0x0, 0x10, 0xa7, 
            0x0, 0x1bd, 0x18, 0x98, 0xa8, 0xff, 0x39, 0x9b, 
            0xbf, 0x204, 0xcf, 0xa, 0x204, 0xcd, 0xa, 0x2, 
            0x1db
        };
    }

    /**
     * Positions rise from 4 to 15, the block length. The values 12, 13 and 14 are the same offsets
     * the fault handlers add to EIP.
     */
    public int[] getPositions()
    {
        return new int[] {
            4, 4, 4, 4, 4, 4, 4, 4, 4, 
            4, 7, 7, 12, 12, 12, 12, 12, 
            12, 13, 13, 13, 14, 14, 14, 15, 
            15
        };
    }
}
