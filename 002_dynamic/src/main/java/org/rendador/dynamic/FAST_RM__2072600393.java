/*
 * Runs eight emulated instructions on a real-mode Processor in one call, through the static
 * microcode helpers in this order: a 32-bit push of EAX, a push of DS, an XOR of AX with itself, a
 * DS load from that result, a byte read at offset 1088 through the new DS into AL, an OR of AL
 * with itself, and a zero-flag jump. Register values stay in locals until the end. When a memory
 * or segment step throws ProcessorException, the handler commits the state reached so far,
 * advances EIP and calls handleRealModeException.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_RM__2072600393
    extends RealModeTemplateBlock
{

    /**
     * Returns 8 on every exit path, the same number getX86Count reports, whether the block
     * finished or faulted.
     */
    public int execute(Processor processor)
    {

        Segment ss = processor.ss;
        ProcessorException pex;
        Segment ds;
        int reg0value;
        // EAX and ESP are read once, and every later step derives from these copies, so
        // processor.eax and processor.esp stay unchanged until a commit point.
        int eax = processor.eax;
        int esp = processor.esp;

        reg0value = RealModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax);

        try {

             // The write uses the unadjusted esp; the stack pointer after this push is computed in
             // the next stage by esp_nef_PUSH_O32_A16_esp.
             RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A16_ss_reg0_esp(ss, reg0value, esp);

        } catch (ProcessorException procex) {
            // A failure here means nothing else has taken effect, so only the interrupt fields and
            // EIP (advanced by 1) change before the handler runs.
            pex = procex;


        // Both interrupt-enable fields get the same value from iflag_nef_STI, as they do on every
        // later exit path.
        processor.eflagsInterruptEnableSoon = processor.eflagsInterruptEnable = RealModeUCodeStaticMethods.iflag_nef_STI() ;
        processor.eip += 1;
        processor.handleRealModeException(pex);
        return 8;
        }

        ds = processor.ds;
        int pushedEsp;

        try {

            reg0value = RealModeUCodeStaticMethods.reg0_hef_LOAD0_DS_ds(ds);
            // pushedEsp is the stack pointer after the 32-bit push, and the DS push writes
            // relative to it.
            pushedEsp = RealModeUCodeStaticMethods.esp_nef_PUSH_O32_A16_esp(esp);

             RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(ss, reg0value, pushedEsp);

        } catch (ProcessorException procex) {
            pex = procex;

            // Only the EAX push has landed, so esp is committed as it stands after that push and
            // EIP advances by 3.
            int orig_esp = RealModeUCodeStaticMethods.esp_nef_PUSH_O32_A16_esp(esp);
            

        processor.eflagsInterruptEnableSoon = processor.eflagsInterruptEnable = RealModeUCodeStaticMethods.iflag_nef_STI() ;
        processor.esp = orig_esp;
        processor.eip += 3;
        processor.handleRealModeException(pex);
        return 8;
        }

            // The XOR is computed into a local only; its result reaches processor.eax only on the
            // later exit paths.
            int xorEax = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(eax,
                            RealModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(
                            RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax),
                            RealModeUCodeStaticMethods.reg1_nef_LOAD1_AX_eax(eax)));

        Segment newDs;

        try {
            // Loading DS from the low word of xorEax can throw; the new segment is held in newDs
            // and is not stored on the processor yet.
            newDs = RealModeUCodeStaticMethods.ds_hef_STORE0_DS_reg0_ds(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(xorEax), ds);

        } catch (ProcessorException procex) {
            pex = procex;
            int stackEsp = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(pushedEsp);
            

	// Both pushes and the XOR have taken effect, so esp (two pushes down), eax and the XOR flags
	// are committed while DS keeps its old value; the flags are recomputed from the original AX
	// XORed with itself, and EIP advances by 6.
	boolean cflag = RealModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O16() ;
        boolean pflag = RealModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O16_reg0(RealModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax), RealModeUCodeStaticMethods.reg1_nef_LOAD1_AX_eax(eax))) ;
	boolean zflag = RealModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O16_reg0(RealModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax), RealModeUCodeStaticMethods.reg1_nef_LOAD1_AX_eax(eax))) ;
	boolean sflag = RealModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O16_reg0(RealModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax), RealModeUCodeStaticMethods.reg1_nef_LOAD1_AX_eax(eax))) ;
	boolean iflag = RealModeUCodeStaticMethods.iflag_nef_STI() ;

        processor.setOverflowFlag(RealModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O16());
        processor.eflagsInterruptEnable = iflag;
        processor.eflagsInterruptEnableSoon = iflag;
        processor.setSignFlag(sflag);
        processor.setZeroFlag(zflag);
        processor.setParityFlag(pflag);
        processor.setCarryFlag(cflag);
        processor.esp = stackEsp;
        processor.eax = xorEax;
        processor.eip += 6;
        processor.handleRealModeException(pex);
        return 8;
        }

        Segment seg0 = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(newDs);
        // The effective address is built from base 0 plus immediate 1088 and then passed through
        // the 16-bit address mask helper.
        int addr0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(
                             RealModeUCodeStaticMethods.addr0_nef_ADDR_IW_addr0_immediate(0, 1088));
        int memByte;

        try {
            // Reads one byte through the new DS segment.
            memByte = RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(seg0, addr0);

        } catch (ProcessorException procex) {
            pex = procex;
            int stackEsp = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(pushedEsp);

	boolean cflag = RealModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O16() ;
        boolean pflag = RealModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O16_reg0(RealModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax), RealModeUCodeStaticMethods.reg1_nef_LOAD1_AX_eax(eax))) ;
	boolean zflag = RealModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O16_reg0(RealModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax), RealModeUCodeStaticMethods.reg1_nef_LOAD1_AX_eax(eax))) ;
	boolean sflag = RealModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O16_reg0(RealModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax), RealModeUCodeStaticMethods.reg1_nef_LOAD1_AX_eax(eax))) ;
	boolean iflag = RealModeUCodeStaticMethods.iflag_nef_STI() ;
	boolean oflag = RealModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O16() ;

                RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(
                             RealModeUCodeStaticMethods.addr0_nef_ADDR_IW_addr0_immediate(0, 1088));

        // The segment load succeeded, so DS is committed here as well; apart from that this path
        // matches the previous one, and EIP advances by 8.
        processor.ds = newDs;
        processor.setOverflowFlag(oflag);
        processor.eflagsInterruptEnable = iflag;
        processor.eflagsInterruptEnableSoon = iflag;
        processor.setSignFlag(sflag);
        processor.setZeroFlag(zflag);
        processor.setParityFlag(pflag);
        processor.setCarryFlag(cflag);
        processor.esp = stackEsp;
        processor.eax = xorEax;
        processor.eip += 8;
        processor.handleRealModeException(pex);
        return 8;
        }

            // The byte is placed in AL of xorEax, then AL is ORed with itself and stored back;
            // orResult alone drives the zero, parity and sign flags.
            int loadedEax = RealModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(xorEax, memByte);
            int orResult = RealModeUCodeStaticMethods.reg0_nef_OR_reg0_reg1(
                            RealModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(loadedEax),
                            RealModeUCodeStaticMethods.reg1_nef_LOAD1_AL_eax(loadedEax));
            int finalEax = RealModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(loadedEax, orResult);

            int finalEsp = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(pushedEsp);
            // eip__1 is EIP advanced by the full 15-byte length; the jump helper gets it with
            // displacement 16 and zflag_ to choose the final EIP.
            int eip__1 = RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(processor.eip, 15);
	    int reg0__1 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(16);
	    boolean zflag_ = RealModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(orResult) ;
            int eip = RealModeUCodeStaticMethods.eip_nef_JZ_O8_eip_reg0_zflag(eip__1, reg0__1, zflag_);
	    boolean cflag = RealModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8() ;
            boolean pflag = RealModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(orResult) ;
	    boolean sflag = RealModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(orResult) ;
	    boolean iflag = RealModeUCodeStaticMethods.iflag_nef_STI() ;
	    boolean oflag = RealModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8() ;

                    RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();

            // This is the only path where every step succeeded, so DS, the flags, EIP, ESP and EAX
            // are all committed together.
            processor.ds = newDs;

        processor.setOverflowFlag(oflag);
        processor.eflagsInterruptEnable = iflag;
        processor.eflagsInterruptEnableSoon = iflag;
        processor.setSignFlag(sflag);
        processor.setZeroFlag(zflag_);
        processor.setParityFlag(pflag);
        processor.setCarryFlag(cflag);
        processor.eip = eip;
        processor.esp = finalEsp;
        processor.eax = finalEax;

        return 8;

    }

    /**
     * Matches the 15 passed to the EIP update in execute.
     */
    public int getX86Length()
    { return 15; }

    public int getX86Count()
    { return 8; }

    /**
     * Entries pair by index with getPositions; both arrays hold 28 entries.
     */
    public int[] getMicrocodes()
    {
        return new int[] {
                                101, 152, 165, 51, 4,
                                6, 63, 41, 12, 50,
                                6, 37, 14, 49, 1088,
                                1, 22, 24, 0, 34,
                                73, 84, 24, 39, 2,
                                8, 16, 45 
        };
    }

    /**
     * Values rise from 1 to 15, ending at getX86Length; the values 1, 3, 6 and 8 are the amounts
     * execute adds to EIP on its exception paths.
     */
    public int[] getPositions()
    {
        return new int[] {
                                1, 3, 3, 4, 4,
                                6, 6, 6, 6, 6,
                                8, 8, 11, 11, 11,
                                11, 11, 11, 11, 13,
                                13, 13, 13, 13, 15,
                                15, 15, 15 
        };
    }
}
