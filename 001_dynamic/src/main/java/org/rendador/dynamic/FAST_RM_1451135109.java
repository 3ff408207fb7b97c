/*
 * Runs two real-mode x86 instructions as one block: it reads the byte at SS:BP-4, ANDs it with
 * -128, sets parity, sign, zero, carry and overflow from that 8-bit result, and jumps by 10 when
 * the result is zero. If the memory read fails, the block stops before any flag or eip is set. The
 * other methods return the block's length, count and microcodes as fixed data.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_RM_1451135109 extends RealModeTemplateBlock
{
    @Override
    public int execute(Processor cpu) {
        int count, eip = cpu.eip, ebp = cpu.ebp;
        count = 2;

        Segment seg0 = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(cpu.ss);
       
       int addr0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0,ebp);
       // With BP = 2 the offset is 2 - 4 = -2, and the 16-bit mask on the next line turns it into
       // 0xFFFE.
       addr0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0,-4);
       addr0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(addr0);
       
     int reg0;
     try {
       reg0 = RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(seg0,addr0);
      
    } catch (ProcessorException __e) {
        RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0,ebp),-4));
        // eip has not been advanced yet, so this points the cpu back at the block's first
        // instruction, and no flag has been set.
        cpu.eip = (eip + 0);
        cpu.handleRealModeException(__e);
        return count;
    }
        RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
      
        // -128 keeps only bit 7 of the byte: 0x85 gives 0x80 and leaves zero clear, while 0x7F
        // gives 0 and sets zero, so the jump is taken.
        int reg1 = RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(-128);
       // Moving eip past all 6 bytes first makes the jump of 10 count from the address after the
       // block.
       eip = RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(eip,6);
      
       reg0 = RealModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(reg0,reg1);
      
        boolean pflag = RealModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(reg0);
      
        boolean sflag = RealModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(reg0);

        boolean zflag = RealModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(reg0);
        
           reg0 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(10);
     
           boolean cflag = RealModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();

           boolean oflag = RealModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
            
        // relative jump by reg0 when the zero flag is set
        eip = RealModeUCodeStaticMethods.eip_nef_JZ_O8_eip_reg0_zflag(eip,reg0,zflag);
      
           // Only five flags are written, so the auxiliary carry flag keeps its earlier value; esp
           // is never touched.
           cpu.setOverflowFlag(oflag);
           cpu.setSignFlag(sflag);
           cpu.setZeroFlag(zflag);
           cpu.setParityFlag(pflag);
           cpu.setCarryFlag(cflag);

           cpu.eip = eip;
        return count;
    }
    
    public int getX86Length()
    {
        return 6;
    }
    
    public int getX86Count()
    {
        return 2;
    }
    
    public int[] getMicrocodes()
    {
        // Entry i pairs with entry i of getPositions; both arrays hold 15 entries.
        int[] codes = new int[15];

        codes[0] = 5;
        codes[1] = 7;
        codes[2] = 3;
        codes[3] = -4;
        codes[4] = 1;
        codes[5] = 22;
        codes[6] = 26;
        codes[7] = -128;
        codes[8] = 57;
        codes[9] = 39;
        codes[10] = 0;
        codes[11] = 2;
        codes[12] = 8;
        codes[13] = 10;
        codes[14] = 45;
        return codes;
    }
    
    public int[] getPositions()
    {
        int[] pos = new int[15];
        // The first eleven microcodes share position 4 and the last four share 6, the block's x86
        // length.
        pos[0] = 4;
        pos[1] = 4;
        pos[2] = 4;
        pos[3] = 4;
        pos[4] = 4;
        pos[5] = 4;
        pos[6] = 4;
        pos[7] = 4;
        pos[8] = 4;
        pos[9] = 4;
        pos[10] = 4;
        pos[11] = 6;
        pos[12] = 6;
        pos[13] = 6;
        pos[14] = 6;
        return pos;
    }

    public String getDisplayString()
    {
        // One line from toString, then one "index: code" line per microcode.
        StringBuilder builder = new StringBuilder();
        builder.append(toString()).append('\n');
        int[] codes = getMicrocodes();
        for (int i = 0; i < codes.length; i++)
            builder.append(i).append(": ").append(codes[i]).append('\n');
        return builder.toString();
    }
}
