package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Runs a fixed sequence of four real-mode x86 instructions as one block and returns how many were
 * completed, which is always the index value of 4, even on the fault path.
 */
public class FAST_RM_662136216 extends RealModeTemplateBlock
{
    public FAST_RM_662136216()
    {
        super();
    }

    public int execute(final Processor cpu)
    {
        Segment seg0;
        int addr0;
        int reg0, reg1, reg2;
        boolean cflag, aflag, oflag, zflag, sflag, pflag;
        int esp0;
        int index = 4;

        // << 0 >> seg0 := LOAD_SEG_SS( ss ) 
        seg0 = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(cpu.ss);
        // << 1 >> addr0 := ADDR_MASK16( addr0 := ADDR_IB( addr0 := ADDR_BP( 0, ebp ), 4 ) ) 
        addr0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0, cpu.ebp), 4));
        // Only the byte load from SS:BP+4 can fault here, so it is the only step guarded; nothing
        // in the CPU has been written yet when it throws.
        try {
            // << 2 >> reg0 := LOAD0_MEM_BYTE( seg0, addr0 ) 
            reg0 = RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(seg0, addr0);
        } catch (ProcessorException e) {
            // << 0 >> esp0 := STORE0_SP( esp, reg0 := ADD( reg0 := LOAD0_SP( esp ), reg1 := LOAD1_IW( 6 ) ) )
            esp0 = RealModeUCodeStaticMethods.esp_nef_STORE0_SP_esp_reg0(cpu.esp, RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(cpu.esp), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(6)));
            // << 1 >> cflag := ADD_O16_FLAGS( reg0 := ADD( reg0 := LOAD0_SP( esp ), reg1 := LOAD1_IW( 6 ) ) )
            cflag = RealModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(cpu.esp), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(6)));
            // << 2 >> pflag := ADD_O16_FLAGS( reg0 := ADD( reg0 := LOAD0_SP( esp ), reg1 := LOAD1_IW( 6 ) ) )
            pflag = RealModeUCodeStaticMethods.pflag_nef_ADD_O16_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(cpu.esp), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(6)));
            // << 3 >> aflag := ADD_O16_FLAGS( reg0 := ADD( reg0 := LOAD0_SP( esp ), reg1 := LOAD1_IW( 6 ) ), reg1 := LOAD1_IW( 6 ), reg2 := ADD( reg0 := LOAD0_SP( esp ) ) )
            aflag = RealModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(cpu.esp), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(6)), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(6), RealModeUCodeStaticMethods.reg2_nef_ADD_reg0(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(cpu.esp)));
            // << 4 >> zflag := ADD_O16_FLAGS( reg0 := ADD( reg0 := LOAD0_SP( esp ), reg1 := LOAD1_IW( 6 ) ) )
            zflag = RealModeUCodeStaticMethods.zflag_nef_ADD_O16_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(cpu.esp), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(6)));
            // << 5 >> sflag := ADD_O16_FLAGS( reg0 := ADD( reg0 := LOAD0_SP( esp ), reg1 := LOAD1_IW( 6 ) ) )
            sflag = RealModeUCodeStaticMethods.sflag_nef_ADD_O16_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(cpu.esp), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(6)));
            // << 6 >> oflag := ADD_O16_FLAGS( reg0 := ADD( reg0 := LOAD0_SP( esp ), reg1 := LOAD1_IW( 6 ) ), reg1 := LOAD1_IW( 6 ), reg2 := ADD( reg0 := LOAD0_SP( esp ) ) )
            oflag = RealModeUCodeStaticMethods.oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(cpu.esp), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(6)), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(6), RealModeUCodeStaticMethods.reg2_nef_ADD_reg0(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(cpu.esp)));
            // << 7 >> addr0 := ADDR_MASK16( addr0 := ADDR_IB( addr0 := ADDR_BP( 0, ebp ), 4 ) ) 
            RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0, cpu.ebp), 4));
            // On a fault, the stack pointer update and the flags of the preceding SP adjustment
            // are committed before the exception is handled, so the guest sees those earlier steps
            // as done.
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.esp = esp0;
            // Advancing EIP by 3 places it at the faulting load; the value differs from the
            // 10-byte length used on the normal path.
            cpu.eip += 3;
            // Exception handling must come after the partial state is written, because the handler
            // reads the CPU's current registers.
            cpu.handleRealModeException(e);
            return index;
        }
        // << 3 >> eax0 := STORE0_AL( eax, reg0 )
        int eax0 = RealModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(cpu.eax, reg0);
        // << 4 >> esp0 := STORE0_SP( esp, reg0 := ADD( reg0 := LOAD0_SP( esp ), reg1 := LOAD1_IW( 6 ) ) )
        esp0 = RealModeUCodeStaticMethods.esp_nef_STORE0_SP_esp_reg0(cpu.esp, RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(cpu.esp), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(6)));
        // << 5 >> reg0 := LOAD0_AL( eax0 )
        reg0 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eax0);
        // << 6 >> reg1 := LOAD1_IB( 7 )
        reg1 = RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(7);
        // << 7 >> reg0 := SUB( reg0, reg1 )
        reg0 = RealModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0, reg1);
        // << 9 >> cflag := SUB_O8_FLAGS( reg0 )
        cflag = RealModeUCodeStaticMethods.cflag_nef_SUB_O8_FLAGS_reg0(reg0);
        // << 10 >> zflag := SUB_O8_FLAGS( reg0 )
        zflag = RealModeUCodeStaticMethods.zflag_nef_SUB_O8_FLAGS_reg0(reg0);
        // << 11 >> pflag := SUB_O8_FLAGS( reg0 )
        pflag = RealModeUCodeStaticMethods.pflag_nef_SUB_O8_FLAGS_reg0(reg0);
        // << 12 >> reg0 := LOAD0_AL( eax0 )
        reg0 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eax0);
        // << 13 >> reg1 := LOAD1_IB( 7 )
        reg1 = RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(7);
        // << 14 >> reg2 := SUB( reg0 )
        reg2 = RealModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0);
        // << 15 >> aflag := SUB_O8_FLAGS( reg0 := SUB( reg0, reg1 ), reg1, reg2 )
        aflag = RealModeUCodeStaticMethods.aflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(RealModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0, reg1), reg1, reg2);
        // << 16 >> reg0 := LOAD0_AL( eax0 )
        reg0 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eax0);
        // << 17 >> reg1 := LOAD1_IB( 7 )
        reg1 = RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(7);
        // << 18 >> reg0 := SUB( reg0, reg1 )
        reg0 = RealModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0, reg1);
        // << 19 >> sflag := SUB_O8_FLAGS( reg0 )
        sflag = RealModeUCodeStaticMethods.sflag_nef_SUB_O8_FLAGS_reg0(reg0);
        // << 20 >> reg0 := LOAD0_AL( eax0 )
        reg0 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eax0);
        // << 21 >> reg1 := LOAD1_IB( 7 )
        reg1 = RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(7);
        // << 22 >> reg2 := SUB( reg0 )
        reg2 = RealModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0);
        // << 23 >> oflag := SUB_O8_FLAGS( reg0 := SUB( reg0, reg1 ), reg1, reg2 )
        oflag = RealModeUCodeStaticMethods.oflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(RealModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0, reg1), reg1, reg2);
        // << 25 >> eip := EIP_UPDATE( eip, 10 )
        int eip0 = RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 10);
        // << 26 >> reg0 := LOAD0_IB( 4 )
        reg0 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(4);
        // << 27 >> eip := JNA_O8( eip, reg0, cflag, zflag )
        eip0 = RealModeUCodeStaticMethods.eip_nef_JNA_O8_eip_reg0_cflag_zflag(eip0, reg0, cflag, zflag);
        // << 28 >> MEM_RESET
        RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        // Flags, EIP, ESP and EAX are held in locals until every step has finished, so an
        // interrupted block never leaves half-updated registers.
        cpu.setOverflowFlag(oflag);
        cpu.setSignFlag(sflag);
        cpu.setZeroFlag(zflag);
        cpu.setAuxiliaryCarryFlag(aflag);
        cpu.setParityFlag(pflag);
        cpu.setCarryFlag(cflag);
        // EIP must come from the conditional jump result, not the plain +10 update, or the branch
        // would never be taken.
        cpu.eip = eip0;
        cpu.esp = esp0;
        cpu.eax = eax0;
        return index;
    }

    /**
     * Ten bytes of guest code are covered, matching the EIP advance and the last entry of the
     * positions table.
     */
    public int getX86Length()
    {
        return 10;
    }

    /**
     * Must agree with the index value that execute returns.
     */
    public int getX86Count()
    {
        return 4;
    }

    public int[] getMicrocodes()
    {
        // Microcode stream for the block; it must stay parallel, entry for entry, with the
        // positions array.
        int[] temp = {19, 27, 6, 20, 33, 35, 5, 7, 3, 4, 1, 22, 24, 0, 34, 26, 7, 16, 44, 2, 8, 4, 99};
        return temp;
    }

    public int[] getPositions()
    {
        // For each microcode, the byte offset within the block of the instruction it belongs to;
        // this array has the same length as the microcodes.
        int[] temp = {3, 3, 3, 3, 3, 3, 6, 6, 6, 6, 6, 6, 6, 6, 8, 8, 8, 8, 8, 10, 10, 10, 10};
        return temp;
    }

    public String getDisplayString()
    {
        StringBuilder sb = new StringBuilder();
        // Lists each microcode with its index, one per line, after the block's own description.
        sb.append(this.toString()).append('\n');
        int[] microcodes = getMicrocodes();
        for (int i = 0; i < microcodes.length; i++)
        {
            sb.append(i).append(": ").append(microcodes[i]).append('\n');
        }
        return sb.toString();
    }

}
