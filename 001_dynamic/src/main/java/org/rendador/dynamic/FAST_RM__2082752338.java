/*
 * Runs a fixed run of eleven real-mode x86 instructions as one block against a Processor. These
 * are five 16-bit pushes through SS, a copy of SP into BP, a copy of AX into DI, a word store of
 * CX to SS:BP-2, a word load of CX from SS:BP+10, an AND of CX with itself for flags, and a jump
 * on zero. Results are kept in locals and written to the cpu only at the end or inside a fault
 * handler. Each handler therefore commits only what the instructions finished before the failing
 * access produced.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * The metadata methods below (byte length 19, count 11, microcode and position arrays) describe
 * the same instruction run that execute performs.
 */
public class FAST_RM__2082752338 extends RealModeTemplateBlock
{
    /**
     * Returns 11, the same as getX86Count, on every path, including each fault path after
     * handleRealModeException.
     */
    public int execute(Processor cpu)
    {
        Segment ss0_holder, seg0, es0_holder;
        int ecx0, edi0, ebp0, eax0, esp0, esp1, esp2, addr0, reg0, reg1, reg2, addr1, esp3, ecx1, esp4, esp5, edi1, ebp1, esi0, eip1;
        boolean cflag, pflag, zflag, sflag, oflag;

        // SS is read once and reused for all five pushes and for both BP-relative memory accesses.
        ss0_holder = (cpu.ss);
        esi0 = (cpu.esi);
        reg0 = (RealModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esi0));
        esp0 = (cpu.esp ^ 0);
        // A fault on the first push commits nothing and leaves eip unchanged, since no earlier
        // instruction exists in this block.
        try
        {
            RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(ss0_holder, reg0, esp0);
        }
        catch (ProcessorException e)
        {
            cpu.eip += 0;
            cpu.handleRealModeException(e);
            return 11;
        }
        edi0 = (cpu.edi);
        reg0 = (RealModeUCodeStaticMethods.reg0_nef_LOAD0_DI_edi(edi0));
        // Each push write receives the stack pointer as left by the previous push adjustment;
        // esp1, the value after the SI push, is what the handler commits if the DI write fails.
        esp1 = (RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(esp0));
        try
        {
            RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(ss0_holder, reg0, esp1);
        }
        catch (ProcessorException e)
        {
            cpu.esp = (esp1);
            cpu.eip += 1;
            cpu.handleRealModeException(e);
            return 11;
        }
        es0_holder = (cpu.es);
        try
        {
            // esp2 is assigned inside the call argument, so the catch recomputes it from esp1,
            // because Java does not count an assignment inside the try as definite in the catch.
            RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(ss0_holder, RealModeUCodeStaticMethods.reg0_hef_LOAD0_ES_es(es0_holder), esp2 = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(esp1));
        }
        catch (ProcessorException e)
        {
            cpu.esp = (esp2 = (RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(esp1)));
            cpu.eip += 2;
            cpu.handleRealModeException(e);
            return 11;
        }
        ebp0 = (cpu.ebp);
        reg0 = (RealModeUCodeStaticMethods.reg0_nef_LOAD0_BP_ebp(ebp0));
        esp3 = (RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(esp2));
        try
        {
            RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(ss0_holder, reg0, esp3);
        }
        catch (ProcessorException e)
        {
            cpu.esp = (esp3);
            cpu.eip += 3;
            cpu.handleRealModeException(e);
            return 11;
        }
        eax0 = (cpu.eax);
        reg0 = (RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax0));
        esp4 = (RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(esp3));
        try
        {
            RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(ss0_holder, reg0, esp4);
        }
        catch (ProcessorException e)
        {
            // By the AX push, BP has already taken SP as it stood after the BP push (esp4), so the
            // handler commits that BP along with eip advanced six bytes to the AX push.
            cpu.ebp = (RealModeUCodeStaticMethods.ebp_nef_STORE0_BP_ebp_reg0(ebp0, RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(esp4)));
            cpu.esp = (esp4);
            cpu.eip += 6;
            cpu.handleRealModeException(e);
            return 11;
        }
        seg0 = (RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss0_holder));
        // BP takes the stack pointer after the BP push; both later memory addresses are built from
        // this ebp1.
        ebp1 = RealModeUCodeStaticMethods.ebp_nef_STORE0_BP_ebp_reg0(ebp0, RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(esp4));
        addr0 = (RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0, ebp1));
        // The address is BP plus the immediate -2, then the MASK16 step; for BP 0x0100 this gives
        // 0x00FE.
        addr1 = (RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0, -2));
        addr0 = (RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(addr1));
        ecx0 = cpu.ecx;
        reg0 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_CX_ecx(ecx0);
        try
        {
            RealModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(seg0, addr0, reg0);
        }
        catch (ProcessorException e)
        {
            // The CX store faulted, so SP after the AX push, DI taken from AX and the new BP are
            // committed, and eip advances 9 bytes to the store.
            esp5 = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(esp4);
            edi1 = RealModeUCodeStaticMethods.edi_nef_STORE0_DI_edi_reg0(edi0, RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax0));
            addr0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0, ebp1);
            addr1 = RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0, -2);
            addr0 = (RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(addr1));
            cpu.edi = (edi1);
            cpu.ebp = (ebp1);
            cpu.esp = (esp5);
            cpu.eip += 9;
            cpu.handleRealModeException(e);
            return 11;
        }
        seg0 = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss0_holder);
        // The load address BP+10 is rebuilt from MEM_RESET rather than from the earlier BP-2
        // value.
        addr0 = RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        addr1 = RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(addr0, ebp1);
        addr0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr1, 10);
        addr1 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(addr0);
        try
        {
            reg0 = RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(seg0, addr1);
        }
        catch (ProcessorException e)
        {
            // Same committed state as the store's fault path, but eip advances 12 bytes to the
            // load; CX keeps its old value because the load did not finish.
            esp5 = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(esp4);
            edi1 = RealModeUCodeStaticMethods.edi_nef_STORE0_DI_edi_reg0(edi0, RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax0));
            addr0 = RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            addr1 = RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(addr0, ebp1);
            addr0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr1, 10);
            addr1 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(addr0);
            cpu.edi = (edi1);
            cpu.ebp = (ebp1);
            cpu.esp = (esp5);
            cpu.eip += 12;
            cpu.handleRealModeException(e);
            return 11;
        }
        // CX takes the loaded word; esp5 and edi1 are only computed now because nothing on the
        // success path needed them earlier.
        ecx1 = RealModeUCodeStaticMethods.ecx_nef_STORE0_CX_ecx_reg0(ecx0, reg0);
        esp5 = (RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(esp4));
        edi1 = RealModeUCodeStaticMethods.edi_nef_STORE0_DI_edi_reg0(edi0, RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax0));
        // eip1 starts 19 bytes past the block start, the fall-through address after the jump.
        eip1 = RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 19);
        reg0 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_CX_ecx(ecx1);
        reg1 = RealModeUCodeStaticMethods.reg1_nef_LOAD1_CX_ecx(ecx1);
        // CX AND CX equals CX, so zflag depends only on whether the loaded word is zero; cflag and
        // oflag come from helpers given no operand.
        reg2 = RealModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(reg0, reg1);
        cflag = RealModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O16();
        pflag = RealModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O16_reg0(reg2);
        zflag = RealModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O16_reg0(reg2);
        sflag = RealModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O16_reg0(reg2);
        oflag = RealModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O16();
        addr0 = RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        reg0 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(48);
        // The jump helper picks the final eip from the fall-through address, the immediate 48 and
        // zflag.
        eip1 = RealModeUCodeStaticMethods.eip_nef_JZ_O8_eip_reg0_zflag(eip1, reg0, zflag);
        // Flags and registers are written back only after every memory access has succeeded, so a
        // fault never leaves the AND's flags partly applied.
        cpu.setOverflowFlag(oflag);
        cpu.setSignFlag(sflag);
        cpu.setZeroFlag(zflag);
        cpu.setParityFlag(pflag);
        cpu.setCarryFlag(cflag);
        cpu.eip = (eip1);
        cpu.edi = (edi1);
        cpu.ebp = (ebp1);
        cpu.esp = (esp5);
        cpu.ecx = (ecx1);
        return 11;
    }

    public int getX86Length()
    {
        // Matches the 19 used above for the fall-through eip.
        return 19;
    }

    public int getX86Count()
    {
        // Matches the value execute returns on every path.
        return 11;
    }

    public int[] getMicrocodes()
    {
        // Read as pairs; its 38 entries match the length of getPositions.
        return new int[] {
            48, 4,
            53, 4,
            67, 4,
            31, 4,
            19, 17,
            6, 4,
            6, 47,
            30, 5,
            7, 3,
            -2, 1,
            21, 0,
            5, 7,
            3, 10,
            1, 9,
            29, 0,
            30, 61,
            57, 50,
            2, 8,
            48, 45
        };
    }

    public int[] getPositions()
    {
        // Values never decrease and end at 19, the block's byte length.
        return new int[] {
            1, 1,
            2, 2,
            3, 3,
            4, 4,
            6, 6,
            7, 7,
            9, 9,
            12, 12,
            12, 12,
            12, 12,
            12, 12,
            15, 15,
            15, 15,
            15, 15,
            15, 15,
            17, 17,
            17, 17,
            19, 19,
            19, 19
        };
    }

    public String getDisplayString()
    {
        // Lists each microcode entry on its own line with its index, after the block's toString.
        StringBuilder sb = new StringBuilder();
        sb.append(this.toString()).append('\n');
        int[] ucodes = this.getMicrocodes();
        for (int i = 0; i < ucodes.length; i++)
        {
            sb.append(i).append(": ").append(ucodes[i]).append('\n');
        }

        return sb.toString();
    }
}
